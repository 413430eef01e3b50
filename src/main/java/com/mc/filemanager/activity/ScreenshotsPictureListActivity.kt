/*
 * Shows screenshot pictures in groups in a list that loads more pages on demand, and lets the user
 * select and delete them. The view model loads the groups, and two callback classes observe its
 * LiveData. The adapter's click and long-click listeners flip each item's isSelected flag, while
 * the view model keeps a running selected count and byte size that set the delete button's label
 * and enabled state. Confirming delete splits the adapter data into files to remove and remaining
 * items regrouped by filterKey. It shows the regrouped list at once and runs the deletion in
 * lifecycleScope.
 */
package com.mc.filemanager.activity

import android.graphics.Color
import android.os.Bundle
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.baffle.gtsdeclare.R
import com.evbedex.base.database.ImageFile

import com.blankj.utilcode.util.ConvertUtils
import app.ui.dialog.ConfirmDeleteDialog
import app.core.image.scan.EventTracker
import app.ui.list.adapter.ScreenshotsAdapter
import app.gallery.picker.model.ListItem
import app.gallery.picker.model.DatePictureInfo
import app.audio.list.ui.filter.ScreenshotsLoadMoreTask
import app.audio.list.filter.ScreenshotsDeleteConsumer
import app.audio.list.ui.filter.ScreenshotsLoadCallback
import app.ui.view.holder.ScreenshotsPageBinding
import storage.util.common.FileOpener
import app.renmeren.similar.RenmeRenViewModel
import app.base.ui.activity.BaseActivity
import kotlinx.coroutines.launch

class ScreenshotsPictureListActivity : BaseActivity<ScreenshotsPageBinding>(), View.OnClickListener {
    companion object{
        const val DEFAULT_POSITION = 0
    }

    /**
     * Built on the first delete click and reused after that. Its onConfirm lambda reads adapter
     * data only when confirmed, so each confirmation acts on the current selection.
     */
    private var deleteDialog: ConfirmDeleteDialog? = null
    /**
     * Resolved lazily through ViewModelProvider on first access. It holds the selection totals,
     * the isAllSelected flag and the LiveData observed in observeData.
     */
    val selectionState: RenmeRenViewModel by lazy {
        ViewModelProvider(this).get(RenmeRenViewModel::class.java)
    }
    val adapter: ScreenshotsAdapter by lazy { ScreenshotsAdapter() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The colour string has a zero alpha byte, so the status bar is made fully transparent.
        FileOpener.setStatusBarColor(this, Color.parseColor("#00000000"))
    }

    override fun setupRecyclerView() {
        binding.listView.adapter = adapter

        // A long click toggles one picture and keeps the others as they are, so the totals change
        // by one item at a time. For example, checked items of 1000 and 500 bytes give count 2 and
        // size 1500; unchecking the 500-byte one leaves 1 and 1000.
        adapter.pictureLongClickListener = { groupPosition, childPosition, imageFile ->
                val candidate = adapter.data[groupPosition]
                val items = candidate?.list
                val shotsChildItem = items?.get(childPosition)

                if (shotsChildItem != null) {
                    val checked = !shotsChildItem.isSelected

                    adapter.data[groupPosition]
                             ?.list
                                ?.get(childPosition)
                                  ?.isSelected = checked

                    if (checked) {
                        selectionState.selectedCount++
                        selectionState.selectedSize += shotsChildItem.fileSize
                     }else{
                        selectionState.selectedCount--
                        selectionState.selectedSize -= shotsChildItem.fileSize
                        // Once either total reaches zero or below, both are reset together so the
                        // count and size never disagree or go negative.
                        if(selectionState.selectedCount<=0||selectionState.selectedSize<=0L){
                            selectionState.selectedCount = 0
                            selectionState.selectedSize = 0L
                        }
                     }

                     // Delete stays enabled while any group still has a checked picture
                     var isCheckAll = false
                     // The enabled state comes from a scan of every item's flag, not from the
                     // counters.
                     adapter.data.forEach { group ->
                         if (group.list.indexOfFirst { it.isSelected } >= 0) {
                             isCheckAll = true
                         }
                     }

                       // This runs only when the tapped child was found. The pending position, the
                       // row refresh and the label below run in every case.
                       binding.actionButton.isEnabled = isCheckAll
                 }
                    adapter.pendingPosition = childPosition
                    adapter.notifyItemRangeChanged(groupPosition, 1)

                     if (selectionState.selectedSize > 0L && selectionState.selectedCount > 0) {
                        // ConvertUtils.byte2FitMemorySize picks a unit to fit the size and keeps
                        // one decimal. For example, 1572864 bytes shows as about 1.5MB.
                        val d1 = "删除${selectionState.selectedCount}张 (${ConvertUtils.byte2FitMemorySize(selectionState.selectedSize, 1)})"
                        binding.actionButton.text = d1
                     }else{
                        binding.actionButton.text = "删除"
                     }
        }

        // A plain click switches to single selection. It clears every item, checks the tapped one
        // and sets the count to 1 with that item's size. It then turns on edit mode for the whole
        // adapter.
        adapter.pictureClickListener = { groupPosition, childPosition, imageFile ->
                    val candidate = adapter.data[groupPosition]
                    val pics = candidate?.list

                     if (candidate != null && pics != null && pics[childPosition] != null) {
                        //重置所有数据
                        adapter.data.forEach{ gp->
                            gp.list.forEach {
                                it.isSelected=false
                            }
                        }

                        //设置被选中的数据
                        adapter.data[groupPosition]
                                ?.list
                                  ?.get(childPosition)
                                    ?.isSelected=true

                        selectionState.selectedCount=1
                        selectionState.selectedSize=(
                                adapter.data[groupPosition]
                                ?.list  ?.get(childPosition)
                                 ?.fileSize?:0L
                        )
                     }

                    adapter.editable=true
                    adapter.notifyDataSetChanged()
                    binding.actionButton.isEnabled = true
                    val so1 = "删除" + "1张 (" + ConvertUtils.byte2FitMemorySize(selectionState.selectedSize, 1) + ")"
                    binding.actionButton.text = so1
        }
        // Opens the picture's file path through FileOpener with the fixed arguments shown.
        adapter.pictureSelectListener = { _, imageFile ->
                FileOpener.openFile(this, imageFile.filePath, false, 0, false, 12)
        }

        adapter.setEnableLoadMore(true)
        // Each load-more request goes to a ScreenshotsLoadMoreTask bound to this activity.
        adapter.setOnLoadMoreListener(ScreenshotsLoadMoreTask(this), binding.listView)

        // All four views share onClick, which chooses a branch by view id.
        binding.emptyImage.setOnClickListener(this)
        binding.descText.setOnClickListener(this)
        binding.coverImage.setOnClickListener(this)
        binding.actionButton.setOnClickListener(this)
     }

    override fun inflateBinding(inflater: LayoutInflater) : ScreenshotsPageBinding {
        // Uses an inflater built from this activity rather than the one passed in.
        return ScreenshotsPageBinding.inflate(LayoutInflater.from(this))
    }
    override fun observeData() {
        // The loaded groups go to ScreenshotsLoadCallback, and toast messages go to
        // ScreenshotsDeleteConsumer. Both are bound to this activity's lifecycle.
        selectionState.groupsLiveData.observe(this, ScreenshotsLoadCallback(this))
        selectionState.toastMessage.observe(this, ScreenshotsDeleteConsumer(this))
        selectionState.queryAllImageFiles(3000)
     }
    override fun onClick(v: View?) {
        when (v?.id) {
            // Logs the delete tap, then shows the confirmation dialog.
            R.id.btn_delete -> {
                EventTracker.track(
                    "app_activity",
                    "activity_name", "手机截图",
                    "activity_state", "点击删除"
                )

                if (deleteDialog == null) {
                    val dialog = ConfirmDeleteDialog(this@ScreenshotsPictureListActivity)
                    deleteDialog = dialog
                    // One pass over all items splits them. For example, A (checked, key k1), B
                    // (k1) and C (k2) give list [A] and map {k1: [B], k2: [C]}.
                    dialog.onConfirm = {
                            val list = ArrayList<ImageFile>()
                            // Unchecked pictures, regrouped by their group name for the refreshed list
                            val map = ArrayMap<String, ArrayList<ListItem>>()
                            adapter.data.forEach{
                                group->
                                group.list.forEach { item ->
                                    if(item.isSelected){
                                        //将选中的数据添加到集合中
                                        list.add(item.toImageFile())
                                    } else if (map.indexOfKey(item.filterKey) < 0) {
                                        // The first item of a key creates its list and later ones
                                        // are appended, so order inside a group is kept.
                                        map[item.filterKey] = arrayListOf(item)
                                    } else {
                                        map[item.filterKey]?.add(item)
                                    }
                                }
                            }
                            val groups = ArrayList<DatePictureInfo>()
                            // Newest day first, as the list was loaded.
                            for (key in map.keys.sortedDescending()) {
                                // Each key comes from the map itself, so the empty-list fallback
                                // is not reached. Keys are sorted as strings in descending order.
                                val children = map[key] ?: ArrayList()
                                groups.add(DatePictureInfo(key, children))
                            }
                            lifecycleScope.launch {
                                // deleteImageFile suspends inside the coroutine, while the rest of
                                // onConfirm runs at once. The adapter therefore already holds the
                                // regrouped data, and the counters are already reset, before
                                // deletion ends. The emptiness check then sees that new data.
                                selectionState.deleteImageFile(list)
                                // No row left shown: the next page comes in, while any remains.
                                if (adapter.data.isEmpty()) ScreenshotsLoadMoreTask(this@ScreenshotsPictureListActivity).onLoadMore()
                            }
                            selectionState.isAllSelected = false
                            binding.descText.text = "全选"
                            selectionState.selectedCount = 0
                            selectionState.selectedSize = 0L
                            binding.actionButton.text = "正在删除"
                            binding.actionButton.isEnabled = false
                            adapter.setNewData(groups)
                            EventTracker.track(
                                "app_activity",
                                "activity_name", "手机截图",
                                "activity_state", "手机截图页展示"
                            )
                    }
                }
                // Shows the dialog on every click, whether it was just built or reused.
                deleteDialog?.show()
            }
            // Hides the bottom content layout.
            R.id.iv_bottom_tips_close -> {
                binding.contentLayout.visibility = View.GONE
            }
            R.id.iv_back -> {
                finish()
            }
            R.id.tv_select_all -> {
                // The toggle direction follows the view model's flag, not the items' current
                // states. The totals are recomputed from scratch instead of changed one item at a
                // time.
                val toSelectAll = !selectionState.isAllSelected
                var size = 0L
                var count = 0

                adapter.data.forEach{
                    data->
                    data.list
                        .forEach{
                            it.isSelected=toSelectAll
                            // Sizes are added only when selecting. For example, groups of 2 and 3
                            // items of 100 bytes each give count 5 and size 500.
                            if (toSelectAll) {
                                size += it.fileSize
                                count++
                            }
                        }
                }
                // Edit mode follows the toggle, so deselecting all also leaves edit mode.
                adapter.editable = toSelectAll
                adapter.notifyDataSetChanged()

                // After this flip the flag equals toSelectAll, which sets the label and the button
                // state below.
                selectionState.isAllSelected = !selectionState.isAllSelected

                binding.descText.text = if (selectionState.isAllSelected) "取消" else "全选"
                binding.actionButton.isEnabled = selectionState.isAllSelected

                if (toSelectAll) {
                    EventTracker.track(
                        "app_activity",
                        "activity_name", "手机截图",
                        "activity_state", "点击全选"
                    )
                    selectionState.selectedCount = count
                    selectionState.selectedSize = size
                    val d1 = "删除${selectionState.selectedCount}张 (${ConvertUtils.byte2FitMemorySize(selectionState.selectedSize, 1)})"
                    binding.actionButton.text = d1
                }else{
                    // Deselecting all clears both totals, so the button shows the plain label.
                    selectionState.selectedCount = 0
                    selectionState.selectedSize = 0L
                    binding.actionButton.text = "删除"
                    EventTracker.track(
                        "app_activity",
                        "activity_name", "手机截图",
                        "activity_state", "点击取消"
                    )
                }
            }
         }
     }
 }
