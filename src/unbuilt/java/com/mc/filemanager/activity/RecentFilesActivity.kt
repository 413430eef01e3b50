package com.mc.filemanager.activity

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.baffle.gtsdeclare.R
import com.baffle.gtsdeclare.applyStatusBar
import app.ui.view.holder.EmptyStateBinding
import app.ui.view.holder.ListPanelBinding
import app.audio.list.ui.filter.CloseClickListener
import com.baffle.gtsdeclare.listener.HandlerFactoryBase
import com.baffle.gtsdeclare.listener.RecentFilesCallback
import com.baffle.gtsdeclare.picker.PickerCallback
import com.baffle.gtsdeclare.picker.PickerHandler
import com.common.util.app.getAppPackageName
import com.frame.base.ui.activity.FileOpener
import app.recentfile.adapter.RecentFileAdapter
import com.mc.filemanager.viewmodel.RecentFilesViewModel
import com.evbedex.base.bean.clean.RecentFile
import com.evbedex.base.config.ApkScanner
import com.evbedex.base.config.ItemState
import com.evbedex.base.lazyFast
import com.evbedex.base.picker.ListMode

class RecentFilesActivity : FileOpener() {
    private val adapter = RecentFileAdapter(ArrayList())
    /**
     * Created lazily on first access. ViewModelProvider scopes it to this activity, so the same
     * instance survives configuration changes.
     */
    private val viewModel by lazyFast {
        androidx.lifecycle.ViewModelProvider(this).get(RecentFilesViewModel::class.java)
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        // "#00000000" has zero alpha, so the status bar is fully transparent. It is applied before
        // super.onCreate runs.
        applyStatusBar(this, Color.parseColor("#00000000"))
        super.onCreate(savedInstanceState)
    }
    private val recentFiles = mutableListOf<RecentFile>()

    override fun setupFooter() {
        // Inflated with no parent, so any layout params on the footer's root are ignored.
        val footer = LayoutInflater.from(this).inflate(R.layout.footer_recent_files, null)
        adapter.addFooterView(footer)
        adapter.setOnItemClickListener(RecentFilesCallback(this))
        (binding as ListPanelBinding).recyclerView.adapter = adapter
        (binding as ListPanelBinding).emptyIcon.setOnClickListener(CloseClickListener(this))
        // Observed with this activity as lifecycle owner. Updates arrive only while it is started,
        // and the observer is removed on destroy.
        viewModel.recentFilesLiveData.observe(this, HandlerFactoryBase(this))
    }
    
    override fun loadData() {
        // The load is started before the picker is configured. Results reach the adapter later
        // through the observer set in setupFooter.
        viewModel.loadRecentFiles()
        // The authority is the app package name plus ".fileprovider". It is passed to the picker
        // as its path.
        val authority = getAppPackageName() + ".fileprovider"
        // Picker settings: at most 3 files, each smaller than 10 MB
        val state = ItemState().apply {
            this.fileProvider = null
            this.handler = ApkScanner()
            this.options = ItemState.Options()
            this.enabled = false
            this.maxSize = 4096
            this.flags = 8193
            this.cache = null
            this.limit = 10
            this.message = "您只能选取小于10M的文件"
            this.count = 3
            this.title = "亲，最多选3个！"
            this.level = 1
            this.active = true
            this.visible = true
            this.extra = null
            this.selected = false
            this.multi = false
            this.path = authority
            this.loading = false
            this.position = 0
            this.busy = false
            this.showing = true
            this.checked = true
            this.done = true
            this.refreshed = true
        }
        // A shared instance. The handler and state are set before show is called.
        val listMode = ListMode.ItemAdapter.instance
        listMode.setHandler(PickerHandler())
        listMode.load(state)
        listMode.show(PickerCallback())
    }
    
    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        // Inflated with no parent and attachToRoot false. The root is later cast to
        // ConstraintLayout, so the layout's root must be one.
        val view = inflater.inflate(R.layout.activity_recent_files, null, false)
        
        // Each lookup throws a NullPointerException naming the missing resource ID. A layout
        // without it fails here at inflation rather than later at first use.
        val emptyView = view.findViewById<android.view.View>(R.id.cl_empty_files) 
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.cl_empty_files)}")
        // Looked up inside the empty-state container, so this view must be a descendant of
        // cl_empty_files.
        val ivEmptyFiles = emptyView.findViewById<android.widget.ImageView>(R.id.iv_empty_files) 
            ?: throw NullPointerException("Missing required view with ID: ${emptyView.resources.getResourceName(R.id.iv_empty_files)}")
        val tvEmptyFiles = emptyView.findViewById<android.widget.TextView>(R.id.tv_empty_files) 
            ?: throw NullPointerException("Missing required view with ID: ${emptyView.resources.getResourceName(R.id.tv_empty_files)}")
        val emptyBinding = EmptyStateBinding(
            emptyView as androidx.constraintlayout.widget.ConstraintLayout,
            ivEmptyFiles,
            tvEmptyFiles
        )
        
        val clTitle = view.findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.cl_title) 
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.cl_title)}")
        val ivBack = view.findViewById<android.widget.ImageView>(R.id.iv_back) 
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.iv_back)}")
        val rvRecentFiles = view.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_recent_files) 
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.rv_recent_files)}")
        val tvTitle = view.findViewById<android.widget.TextView>(R.id.tv_title) 
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tv_title)}")
        
        return ListPanelBinding(view as androidx.constraintlayout.widget.ConstraintLayout, emptyBinding, clTitle, ivBack, rvRecentFiles, tvTitle)
    }

    companion object {
        @JvmField
        val DEFAULT_VALUE = 0
    }
}
