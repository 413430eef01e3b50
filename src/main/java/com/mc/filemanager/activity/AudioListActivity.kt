/*
 * Shows the audio files found by a background scan in a list or a four-column grid, and lets the
 * user filter them by size and modification time, open or inspect them, and select and delete
 * them. initView builds an adapter with no data, initData starts the scan, and the scan callback
 * passes the stored filter bounds to filterList, which hands the result to the adapter. Delete
 * mode is held in the view model's flagged field and is copied into the adapter's selectable field
 * whenever it changes. The title is disabled while a delete runs and is enabled again by
 * filterList.
 */
package com.mc.filemanager.activity

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.baffle.gtsdeclare.R
import com.evbedex.base.view.MediaEmptyView

import app.core.image.scan.EventTracker
import app.ui.dialog.loading.core.LoadingDialog
import app.ui.dialog.ConfirmDeleteDialog
import app.data.media.bean.FileItem
import app.audio.list.ui.filter.DeleteAudioFilesTask
import app.audio.list.filter.AudioItemLongClickListener
import app.store.ThreadUtils
import app.framework.core.ui.activity.BaseActivity
import storage.util.common.FileOpener
import app.audio.list.ui.filter.AudioCloseListener as AudioBackClickListener
import app.audio.list.ui.filter.AudioFilterClickListener as AudioMoreClickListener
import app.audio.list.ui.filter.AudioListItemClickListener as AudioOpenListener
import app.ui.list.adapter.FiltrateAdapter
import app.ui.list.adapter.PictureItemAdapter
import app.ui.view.holder.AudioListPageBinding as ActivityAudioListBinding
import app.filter.dialog.DetailsDialog
import app.filter.dialog.FilterDialog
import app.filter.dialog.SortDialog
import app.filter.dialog.ViewDialog
import app.gallery.picker.model.LayoutMode
import app.renmeren.similar.AudioListViewModel as AudioViewModel
import app.renmeren.similar.ExtensionFileScanner

class AudioListActivity: BaseActivity(), View.OnClickListener  {

    /**
     * Created on first use, shown in onCreate and dismissed in the scan callback of loadData.
     */
    private val loadingDialog by lazy { LoadingDialog(this) }

    /**
     * ViewModelProvider returns the same instance for this activity, so this property and every
     * obtainViewModel call share one view model's state.
     */
    private val viewModel by lazy { obtainViewModel() }

    @JvmField var audioAdapter : PictureItemAdapter? = null

    var confirmDeleteDialog: ConfirmDeleteDialog? = null

    var detailsDialog: DetailsDialog? = null

    @JvmField var filterDialog : FilterDialog? = null

    @JvmField var sortDialog: SortDialog? = null

    @JvmField var viewDialog: ViewDialog? = null
    @JvmField var filterAdapter: FiltrateAdapter? = null
    @JvmField var itemView: View? = null

    @JvmField var popupWindow: PopupWindow? = null

    companion object {
        const val LIST_MODE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        FileOpener.setStatusBarColor(this, Color.parseColor("#00000000"))
        super.onCreate(savedInstanceState)

        loadingDialog.show()
    }

    override fun onCreateView(inflater: LayoutInflater): ViewBinding = ActivityAudioListBinding.inflate(inflater)

    override fun initView() {
        // The layout mode kept in the view model picks the first adapter; both branches pass null,
        // so the list stays empty until loadData delivers the scan result.
        if (obtainViewModel().menu == LayoutMode.List) {
            showList(null)
        } else {
            showGrid(null)
        }
        (findView(R.id.iv_more) as ImageView?)?.setOnClickListener(AudioMoreClickListener(this))
        (findView(R.id.iv_back) as ImageView).setOnClickListener(AudioBackClickListener(this))
        (findView(R.id.tv_delete) as TextView).setOnClickListener(this)
        (findView(R.id.ll_all) as LinearLayout).setOnClickListener(this)
        (findView(R.id.tv_cancel_delete) as TextView).setOnClickListener(this)
    }

    override fun initData() {
        loadData()
    }

    override fun onClick(v: View?) {
        when(v?.id){

            R.id.ll_all -> {
                /**
                 * 进入删除模式
                 */
                if (!obtainViewModel().flagged) {
                    enterDeleteMode()
                }
                // Delete mode is already entered when this check runs, so with no adapter data the
                // screen stays in delete mode but no item changes.
                val images = (audioAdapter?.data as ArrayList<FileItem>?) ?: return
                val llAll = (binding as ActivityAudioListBinding).container
                // The container's selected state acts as the select-all toggle: each tap flips it
                // and copies the new value to every item, so three items all become selected on
                // one tap and all unselected on the next.
                llAll.isSelected = !llAll.isSelected
                val isSelected = (binding as ActivityAudioListBinding).container.isSelected
                for (i in images.indices) {
                    images[i].selected = isSelected
                }
                audioAdapter?.notifyDataSetChanged()
            }

            R.id.tv_delete -> {
                EventTracker.track(
                    "app_activity",
                    "activity_name", "\u97f3\u9891\u7ba1\u7406",
                    "activity_state", "\u70b9\u51fb\u7acb\u5373\u5220\u9664"
                )
                // The first tap only enters delete mode; a tap while already in delete mode asks
                // for confirmation.
                if(obtainViewModel().flagged){
                    // The dialog and its onConfirm handler are built once and reused on later
                    // taps.
                    if (confirmDeleteDialog == null) {
                        confirmDeleteDialog = ConfirmDeleteDialog(this).apply {
                            onConfirm = {
                                (findView(R.id.tv_cancel_delete) as TextView).isEnabled = false
                                (this@AudioListActivity.binding as ActivityAudioListBinding).title.isEnabled = false
                                ThreadUtils.runInBackground(DeleteAudioFilesTask(this@AudioListActivity))
                            }
                        }
                    }
                    confirmDeleteDialog?.show()
                }else{
                    enterDeleteMode()
                }
            }

            R.id.tv_cancel_delete -> {
                // Leaving delete mode keeps each item's selected value; only the adapter's
                // selectable flag and the toolbar buttons change.
                obtainViewModel().flagged = false
                audioAdapter?.selectable = obtainViewModel().flagged
                (findView(R.id.tv_cancel_delete) as TextView).visibility = View.GONE
                (findView(R.id.iv_more) as ImageView).visibility = View.VISIBLE
                audioAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * 进入删除模式
     */
    fun enterDeleteMode() {
        // The guard makes repeat calls do nothing, so callers need not check flagged first.
        if (!obtainViewModel().flagged) {
            obtainViewModel().flagged = true
            audioAdapter?.selectable = obtainViewModel().flagged
            audioAdapter?.notifyDataSetChanged()
            (findView(R.id.tv_cancel_delete) as TextView).visibility = View.VISIBLE
            (findView(R.id.iv_more) as ImageView).visibility = View.GONE
        }
    }

    fun obtainViewModel(): AudioViewModel {
        return ViewModelProvider(this).get(AudioViewModel::class.java)
    }

    fun showList(list: ArrayList<FileItem>?) {
        val recyclerView = findView(R.id.recyclerview) as RecyclerView
        recyclerView.apply {
            layoutManager = LinearLayoutManager(this@AudioListActivity, RecyclerView.VERTICAL, false)
        }
        // Each call builds a new adapter that carries the current delete-mode flag and holds only
        // the list passed in.
        audioAdapter = PictureItemAdapter(list,R.layout.item_audio_layout,
            LayoutMode.List, obtainViewModel().flagged)
        initAdapter()
    }

    fun showGrid(list: ArrayList<FileItem>?) {
        val recyclerView = findView(R.id.recyclerview) as RecyclerView
        recyclerView.apply {
            layoutManager = GridLayoutManager(this@AudioListActivity, 4)
        }
        audioAdapter = PictureItemAdapter(list,R.layout.item_grid_audio_layout,
            LayoutMode.Grid, obtainViewModel().flagged)
        initAdapter()
    }

    fun initAdapter() {
        // Wires the empty view, dialogs and listeners onto whichever adapter showList or showGrid
        // just made, and attaches it to the RecyclerView last.
        audioAdapter?.setEmptyView(MediaEmptyView(this, null))
        val adapter = audioAdapter
        // 点击条目显示详情
        adapter?.onItemLongClick = { position ->
            if (detailsDialog == null) {
                detailsDialog = DetailsDialog(this)
            }
            val item = audioAdapter?.data?.get(position)
            detailsDialog?.setData(item?.name, item?.path, item?.time, item?.format)
            detailsDialog?.show()
        }
        // 切换条目的选中状态
        adapter?.onItemClick = { position ->
            val selectable = audioAdapter?.data?.get(position)?.selected
            if (selectable != null) {
                audioAdapter?.data?.get(position)?.selected = !selectable
            }
            audioAdapter?.notifyItemChanged(position)
        }
        // These listeners are registered in addition to the onItemClick and onItemLongClick
        // lambdas above.
        adapter?.setOnItemClickListener(AudioOpenListener(this))
        adapter?.setOnItemLongClickListener(AudioItemLongClickListener(this))
        (findView(R.id.recyclerview) as RecyclerView).adapter = audioAdapter
    }

    /**
     * Keyed by view id; entries live as long as the activity.
     */
    private val viewCache = mutableMapOf<Int, View>()

    fun findView(id: Int): View? {
        // The return inside the lambda leaves findView with null before getOrPut stores anything,
        // so a missing id is looked up again on every call rather than cached.
        return viewCache.getOrPut(id) { findViewById(id) ?: return null }
    }

    fun loadData() {
        // Scans for the five listed extensions; the callback receives the found files, possibly
        // null.
        ExtensionFileScanner(this@AudioListActivity, "") { list: List<FileItem>? ->
            loadingDialog.dismiss()
            // The full unfiltered list is kept in the view model alongside the filter bounds used
            // on the next line.
            viewModel.images = list
            // The count label that follows shows the size of the full scan result, not of the
            // filtered list; a null result shows 0.
            filterList(list as ArrayList<FileItem>?, viewModel.startSize, viewModel.endSize, viewModel.startTime)
            (findView(R.id.tv_list_size) as TextView?)?.text = "\u6240\u6709\u97f3\u9891" + (list?.size ?: 0)
            (binding as ActivityAudioListBinding).container.isSelected = false
        }.execute("mp3", "aac", "wav", "m4a", "flac")
    }

    fun filterList(list: ArrayList<FileItem>?,
                   startSize: Long?,
                   endSize: Long?,
                   startTime: Long?) {
        // A null list leaves both the adapter and the title untouched, so a title disabled by a
        // delete stays disabled.
        if (list == null) {
            return
        }
        // Each bound is inclusive and a null bound is skipped; with startSize 1000 and endSize
        // 5000, sizes 1000 and 5000 pass while 999 and 5001 are dropped.
        val filteredList = list.filter { fileItem ->
            val isStartDateInRange = startTime == null || fileItem.dateModified >= startTime
            val isSizeAboveStart = startSize == null || fileItem.size >= startSize
            val isSizeBelowEnd = endSize == null || fileItem.size <= endSize
            isStartDateInRange && isSizeAboveStart && isSizeBelowEnd
        }
        // Enabling the title after the new data is set ends the disabled state that confirming a
        // delete put it in.
        audioAdapter?.setNewData(filteredList)
        (binding as ActivityAudioListBinding).title.isEnabled = true
    }

}
