/*
 * Shows the files of one category, such as images, videos, audio, documents or archives, and lets
 * the user open, filter, select and delete them. The category and folder arrive as intent extras.
 * initData reads them, builds the adapter through setupList and initAdapter, and wires the click
 * handlers. loadData observes the view model's file list and starts loading; filterList applies
 * size and time bounds and hands the result to the adapter. The view model's isLoading flag serves
 * as the selection-mode flag: showLoading and hideFilter set it, and back press, select-all and
 * delete read it. Dialogs and the filter popup are built on first use and kept in fields for
 * reuse.
 */
package com.mc.filemanager.activity

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baffle.gtsdeclare.R
import app.bridge.ThreadPool
import com.base.core.ui.activity.BaseActivity
import app.ui.dialog.ConfirmDeleteDialog
import app.core.image.scan.EventTracker
import app.ui.dialog.loading.core.LoadingDialog
import app.data.media.bean.FileItem
import storage.util.common.FileOpener
import app.ui.list.adapter.MimeTypesAdapter
import app.ui.list.adapter.FiltrateAdapter
import app.ui.list.item.click.BaseListAdapter
import app.ui.view.holder.MimeTypesPageBinding
import app.ui.view.holder.LabelBinding
import app.filter.dialog.DetailsDialog
import app.filter.dialog.FilterDialog
import app.filter.dialog.SortDialog
import app.filter.dialog.ViewDialog
import app.gallery.picker.model.FiltrateItem
import app.gallery.picker.model.ToolbarAction
import app.audio.list.filter.MimeTypesCloseListener as BackClickListener
import app.audio.list.ui.filter.MimeTypeItemLongClickListener
import app.audio.list.ui.filter.DeleteMimeTypeFilesTask
import app.audio.list.ui.filter.MenuItemClickListener
import app.audio.list.ui.filter.MimeTypeItemClickListener
import app.audio.list.ui.filter.MimeTypesLoadCallback
import app.fileviewer.handlers.PickerSetup
import com.ui.files.viewmodel.MimeTypesViewModel
import com.evbedex.base.view.MediaEmptyView

class MimeTypesActivity : BaseActivity<MimeTypesPageBinding>(), View.OnClickListener,
    BaseListAdapter.LoadTask {
    @JvmField
    var sortDialog: SortDialog? = null
    var deleteDialog: ConfirmDeleteDialog? = null
    var detailsDialog: DetailsDialog? = null
    @JvmField
    var filterDialog: FilterDialog? = null
    var filterAdapter: FiltrateAdapter? = null
    @JvmField
    var listAdapter: MimeTypesAdapter? = null
    @JvmField
    var viewDialog: ViewDialog? = null
    var filterView: View? = null
    @JvmField
    var filterPopup: PopupWindow? = null
    /**
     * Holds views found by findCachedView, keyed by view id; only successful lookups are stored.
     */
    var viewCache: MutableMap<Int, View> = LinkedHashMap()
    /**
     * LazyThreadSafetyMode.NONE skips synchronization, so each of these lazy values must first be
     * touched from a single thread.
     */
    val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this).get(MimeTypesViewModel::class.java)
    }
    val loadingDialog by lazy(LazyThreadSafetyMode.NONE) { LoadingDialog(this) }
    /**
     * Inflated once and reused as the list header for the videos type; filterList writes the video
     * count into its label.
     */
    val headerVideoBinding by lazy(LazyThreadSafetyMode.NONE) {
        LabelBinding.inflate(LayoutInflater.from(this))
    }

    companion object {
        @JvmField
        val initialIndex: Int = 0

        @JvmStatic
        fun start(context: Context, type: String, folderName: String, folderPath: String) {
            val intent = Intent(context, MimeTypesActivity::class.java).putExtra("show_mimetype", type)
                .putExtra("folder_name", folderName).putExtra("folder_path", folderPath)
            context.startActivity(intent)
        }
    }

    override fun onBackPressed() {
        // While selection mode is on, back leaves selection mode instead of closing the screen.
        if (viewModel.isLoading) {
            hideFilter()
            return
        }
        super.onBackPressed()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_more -> {
                // For images, the entry of type ViewLayou is dropped from the menu. Every other
                // type shows all of the view model's filter items.
                val list = (if (viewModel.mimeType == "images") {
                    viewModel.filtrateItems.filter { it.type != ToolbarAction.ViewLayou }
                } else {
                    viewModel.filtrateItems
                }) as ArrayList<FiltrateItem?>
                // The popup, its content view and its adapter are built only once; later clicks
                // just swap the adapter's data, and the menu click listener stays attached.
                if (filterPopup == null) {
                    filterPopup = PopupWindow(this, null, R.style.Transparent_Dialog)
                    val contentView = LayoutInflater.from(this).inflate(R.layout.pop_filtrate_layout, null)
                    filterView = contentView
                    filterPopup?.contentView = contentView
                    filterPopup?.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    filterPopup?.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    val recyclerView = filterView?.findViewById<RecyclerView>(R.id.recycler_view)
                    recyclerView?.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
                    filterAdapter = FiltrateAdapter(list)
                    recyclerView?.adapter = filterAdapter
                    filterAdapter?.setOnItemClickListener(MenuItemClickListener(this))
                    filterPopup?.isFocusable = true
                    filterPopup?.isTouchable = true
                    filterPopup?.isOutsideTouchable = true
                } else {
                    filterAdapter?.replaceData(list)
                }
                // The negative offsets move the drop-down left by cpt_92dp and up by cpt_35dp
                // relative to the anchor view.
                filterPopup?.showAsDropDown(
                    findCachedView(R.id.iv_more) as ImageView?,
                    -resources.getDimension(R.dimen.cpt_92dp).toInt(),
                    -resources.getDimension(R.dimen.cpt_35dp).toInt()
                )
            }
            R.id.tv_cancel_delete -> {
                hideFilter()
            }
            R.id.tv_document_doc -> {
                openDocumentType("DOC")
            }
            R.id.tv_document_xls -> {
                openDocumentType("XLS")
            }
            R.id.tv_document_ppt -> {
                openDocumentType("PPT")
            }
            R.id.tv_document_pdf -> {
                openDocumentType("PDF")
            }
            R.id.tv_document_txt -> {
                openDocumentType("TXT")
            }
            R.id.tv_document_zip -> {
                openDocumentType("ZIP")
            }
            R.id.ll_all -> {
                // Select-all first enters selection mode if needed, then toggles every item. A
                // first tap therefore both shows check boxes and selects everything.
                if (!viewModel.isLoading) {
                    showLoading()
                }
                val items = (listAdapter?.data as ArrayList<FileItem>?) ?: return
                // The bottom bar's selected state is the single source for the select-all toggle;
                // hideFilter resets it to false.
                binding.bottomBar.isSelected = !binding.bottomBar.isSelected
                val isSelected = binding.bottomBar.isSelected
                for (i in 0 until items.size) {
                    items[i].selected = isSelected
                }
                listAdapter?.notifyDataSetChanged()
            }
            R.id.tv_delete -> {
                trackActivity("点击立即删除")
                // The first delete tap only enters selection mode. The confirm dialog appears on a
                // tap made while selection mode is already on.
                if (!viewModel.isLoading) {
                    showLoading()
                    return
                }
                if (deleteDialog == null) {
                    val dialog = ConfirmDeleteDialog(this)
                    deleteDialog = dialog
                    // On confirm, the more icon and action button are disabled and the deletion
                    // runs on the thread pool's executor, off the main thread. filterList
                    // re-enables the action button once new results arrive.
                    dialog.onConfirm = {
                        binding.moreIcon.isEnabled = false
                        binding.actionButton.isEnabled = false
                        ThreadPool.Holder.INSTANCE.executor.execute(DeleteMimeTypeFilesTask(this))
                    }
                }
                deleteDialog?.show()
            }
            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        FileOpener.setStatusBarColor(this, Color.parseColor("#00000000"))
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
    }

    // Enters selection mode: the list shows check boxes and the cancel button replaces "more".
    fun showLoading() {
        // The flag is set before the adapter is refreshed, because the adapter's selectable state
        // is copied from it.
        viewModel.isLoading = true
        val adapter = listAdapter
        if (adapter != null) {
            adapter.selectable = viewModel.isLoading
            adapter.notifyDataSetChanged()
        }
        binding.cancelDeleteText.visibility = View.VISIBLE
        binding.moreIcon.visibility = View.GONE
    }

    override fun onLoadMore() {
        viewModel.loadMore()
    }

    fun initAdapter() {
        // Sets the empty view and two callbacks: onItemAction shows a details dialog for the item
        // at that position; onItemSelect toggles that item's selected flag.
        listAdapter?.setEmptyView(MediaEmptyView(this, null))
        val adapter = listAdapter
        adapter?.onItemAction = { position ->
            if (detailsDialog == null) {
                detailsDialog = DetailsDialog(this)
            }
            val item = listAdapter?.data?.get(position)
            detailsDialog?.setData(item?.name, item?.path, item?.time, item?.sizeText)
            detailsDialog?.show()
        }
        adapter?.onItemSelect = { position ->
            val size = listAdapter?.data?.size ?: -1
            if (size > position) {
                val item = listAdapter?.data?.get(position)
                val checked = item?.selected
                if (checked != null) {
                    listAdapter?.data?.get(position)?.selected = !checked
                }
                val headerCount = listAdapter?.headerCount ?: 0
                // The position indexes the data, while notifyItemChanged takes an adapter
                // position, so header rows are added. With the video header, headerCount is 1, and
                // data item 0 is refreshed at adapter position 1.
                listAdapter?.notifyItemChanged(position + headerCount)
            }
        }
        adapter?.setOnItemLongClickListener(MimeTypeItemLongClickListener(this))
        adapter?.setOnItemClickListener(MimeTypeItemClickListener(this))
        adapter?.setOnLoadMoreListener(this, binding.fileList)
        binding.fileList.adapter = adapter
    }

    /**
     * Returns 0 for any type not listed, so the list adapter is given no item layout for it.
     */
    fun getItemLayout(isLayoutGrid: Boolean): Int {
        // setupList always passes false, so from there only the list variants are chosen; "images"
        // uses the same layout either way.
        return when (viewModel.mimeType) {
            "images" -> {
                R.layout.item_file_image
            }
            "videos" -> {
                if (isLayoutGrid) R.layout.item_grid_video_layout else R.layout.item_file_video
            }
            "audio" -> {
                if (isLayoutGrid) R.layout.item_grid_audio_layout else R.layout.item_audio_layout
            }
            "documents", "all_documents", "archives", "APK", "TXT" -> {
                if (isLayoutGrid) R.layout.item_document_grid else R.layout.item_document_list
            }
            else -> {
                0
            }
        }
    }

    fun openDocumentType(type: String) {
        // Opens a new instance of this screen filtered to one document type. No "folder_path"
        // extra is passed, so loadData loads with an empty path.
        val intent = Intent(this, MimeTypesActivity::class.java)
        intent.putExtra("show_mimetype", "documents")
        intent.putExtra("document_type", type)
        startActivity(intent)
    }

    fun setupList(files: MutableList<FileItem>) {
        // This linear layout manager is replaced in initData for the images type.
        binding.fileList.layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        listAdapter = MimeTypesAdapter(
            getItemLayout(false),
            viewModel.mimeType,
            files
        )
        // For "all_documents", the category panel is shown and the list becomes a white rounded
        // card with a 16dp margin and top padding. Videos get 9dp side and bottom margins plus the
        // count header.
        if (viewModel.mimeType == "all_documents") {
            binding.root.root.visibility = View.VISIBLE
            binding.fileList.isNestedScrollingEnabled = false
            binding.toolbar.setBackgroundColor(getColor(R.color.color_EFF3FA))
            binding.fileList.setBackgroundResource(R.drawable.corner_12_solid_ffffff)
            // 16dp in pixels
            val margin = (Resources.getSystem().displayMetrics.density * 16.0f + 0.5f).toInt()
            val params = binding.fileList.layoutParams as ConstraintLayout.LayoutParams
            params.setMargins(margin, margin, margin, margin)
            binding.fileList.setPadding(0, margin, 0, 0)
            binding.fileList.layoutParams = params
        } else if (viewModel.mimeType == "videos") {
            val params = binding.fileList.layoutParams as ViewGroup.MarginLayoutParams
            val horizontalMargin = resources.getDimension(R.dimen.cpt_9dp).toInt()
            val bottomMargin = resources.getDimension(R.dimen.cpt_9dp).toInt()
            params.marginStart = horizontalMargin
            params.marginEnd = horizontalMargin
            params.bottomMargin = bottomMargin
            binding.fileList.layoutParams = params
            // A view can have only one parent, so the header is detached from any earlier parent
            // before setupList adds it to a new adapter.
            val parent = headerVideoBinding.root.parent as ViewGroup?
            parent?.removeView(headerVideoBinding.root)
            listAdapter?.addHeaderView(headerVideoBinding.root)
        }
        initAdapter()
    }

    // Leaves selection mode.
    fun hideFilter() {
        viewModel.isLoading = false
        val adapter = listAdapter
        if (adapter != null) {
            adapter.selectable = viewModel.isLoading
            adapter.notifyDataSetChanged()
        }
        binding.cancelDeleteText.visibility = View.GONE
        binding.moreIcon.visibility = View.VISIBLE
        // Clears the select-all toggle, so the next select-all tap selects everything again.
        binding.bottomBar.isSelected = false
    }

    fun findCachedView(id: Int): View? {
        val map = viewCache
        var view = map[id]
        if (view == null) {
            // A failed lookup is not cached, so a missing id is searched again on every call.
            view = findViewById<View>(id)
            if (view != null) {
                map[id] = view
            }
        }
        return view
    }

    override fun initData() {
        // Without a "show_mimetype" extra, initData returns at once: no adapter, title or click
        // listener is set up.
        viewModel.mimeType = intent.getStringExtra("show_mimetype") ?: return
        viewModel.documentType = intent.getStringExtra("document_type") ?: ""

        setupList(ArrayList())
        val recyclerView = binding.fileList
        // Images use a three-column grid. Every other type keeps one vertical column.
        recyclerView.layoutManager = if (viewModel.mimeType == "images") {
            GridLayoutManager(this, 3, RecyclerView.VERTICAL, false)
        } else {
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        }
        recyclerView.adapter = listAdapter

        var title = intent.getStringExtra("folder_name")
        // The title comes from the mime type. Only "images" keeps the folder name, and then only
        // when it is non-empty. "documents" shows the document type when one was passed.
        when (viewModel.mimeType) {
            "archives" -> title = "压缩包"
            "images" -> if (TextUtils.isEmpty(title)) {
                title = "图片"
            }
            "videos" -> title = "视频"
            "APK" -> title = "应用"
            "TXT" -> title = "下载"
            "audio" -> title = "音频"
            "documents" -> title = if (!TextUtils.isEmpty(viewModel.documentType)) {
                viewModel.documentType
            } else {
                "文档"
            }
            "all_documents" -> title = "文档"
            else -> title = "其他"
        }
        binding.titleText.text = title
        binding.backIcon.setOnClickListener(BackClickListener(this))
        binding.moreIcon.setOnClickListener(this)
        binding.cancelDeleteText.setOnClickListener(this)
        binding.root.firstText.setOnClickListener(this)
        binding.root.secondText.setOnClickListener(this)
        binding.root.thirdText.setOnClickListener(this)
        binding.root.fourthText.setOnClickListener(this)
        binding.root.fifthText.setOnClickListener(this)
        binding.root.sixthText.setOnClickListener(this)
        binding.bottomBar.setOnClickListener(this)
        binding.actionButton.setOnClickListener(this)

        // Configure the shared file picker
        PickerSetup.init(this)
    }

    fun trackActivity(state: String) {
        val mimeType = viewModel.mimeType
        EventTracker.track(
            "app_activity",
            "activity_name",
            if (mimeType == "images") "图片管理" else if (mimeType == "videos") "视频管理" else "文档管理",
            "activity_state", state
        )
    }

    fun filterList(
        result: List<FileItem>?,
        filterMinSize: Long?,
        filterMaxSize: Long?,
        filterStartTime: Long?,
        isFilterTotalVideo: Boolean
    ) {
        if (result == null) {
            return
        }

        val files = ArrayList<FileItem>()
        for (i in 0 until result.size) {
            // A file is kept only when its size is within [filterMinSize, filterMaxSize], bounds
            // included, and it was modified at or after filterStartTime. A null bound is not
            // checked. With min 100 and max 500, sizes 100 and 500 are kept and 501 is dropped.
            var isFiltered = !(filterMinSize != null && result[i].size < filterMinSize)
            if (filterMaxSize != null) {
                isFiltered = result[i].size <= filterMaxSize && isFiltered
            }
            if (filterStartTime != null) {
                // Only files changed at or after the start time (epoch milliseconds) are kept.
                isFiltered = result[i].dateModified >= filterStartTime && isFiltered
            }
            if (isFiltered) {
                files.add(result[i])
            }
        }
        val mimeType = viewModel.mimeType
        // The count shows only the filtered files. Videos write it into the list header; audio
        // writes it into the view with id tv_list_size, if that view exists.
        if (mimeType == "videos") {
            headerVideoBinding.label.text = "所有视频(${files.size})"
        } else if (mimeType == "audio") {
            val sizeView = findCachedView(R.id.tv_list_size) as TextView?
            sizeView?.text = "所有音频${files.size}"
        }
        // When isFilterTotalVideo is true, setNewData is called; otherwise replaceData replaces
        // the adapter's current data.
        if (isFilterTotalVideo) {
            listAdapter?.setNewData(files)
        } else {
            listAdapter?.replaceData(files)
        }
        // Closes the loading dialog opened in loadData and re-enables the action button disabled
        // by the delete confirm.
        loadingDialog.dismiss()
        binding.actionButton.isEnabled = true
    }

    override fun loadData() {
        // The observer is registered before loadFiles starts, tied to this activity's lifecycle.
        viewModel.filesLiveData.observe(this, MimeTypesLoadCallback(this))
        val folderPath = intent.getStringExtra("folder_path") ?: ""
        viewModel.loadFiles(folderPath)
        //开启显示加载dialog
        loadingDialog.show()
    }

    override fun getViewBinding(inflater: LayoutInflater): MimeTypesPageBinding {
        return MimeTypesPageBinding.inflate(inflater)
    }
}
