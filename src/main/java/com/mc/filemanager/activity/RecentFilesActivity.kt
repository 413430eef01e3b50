/*
 * Hosts a recent-files list whose contents come from RecentFilesViewModel. setupRecyclerView
 * attaches the adapter, a footer, the click listeners and an observer on viewModel.recentFiles.
 * loadData then starts the query, and its results arrive later through that observer.
 * inflateBinding builds RecentFilesPageBinding by hand and throws as soon as any required view is
 * missing from the layout.
 */
package com.mc.filemanager.activity

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.baffle.gtsdeclare.R
import storage.util.common.FileOpener
import app.ui.view.holder.EmptyStateBinding
import app.ui.view.holder.RecentFilesPageBinding
import app.audio.list.ui.filter.CloseClickListener
import app.audio.list.ui.filter.RecentFilesLoadedCallback
import app.audio.list.filter.RecentFilesCallback
import app.base.ui.activity.BaseActivity
import app.fileviewer.handlers.PickerSetup
import app.recentfile.adapter.RecentFileAdapter
import app.data.cache.message.RecentFilesViewModel
import com.evbedex.base.bean.clean.RecentFile

class RecentFilesActivity : BaseActivity<ViewBinding>() {
    @JvmField
    val adapter = RecentFileAdapter(ArrayList())
    /**
     * ViewModelProvider scoped to this activity returns the same RecentFilesViewModel instance
     * across configuration changes, and the lazy delegate creates it on first access.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        androidx.lifecycle.ViewModelProvider(this).get(RecentFilesViewModel::class.java)
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and sets a fully transparent status bar (alpha 00).
        FileOpener.setStatusBarColor(this, Color.parseColor("#00000000"))
        super.onCreate(savedInstanceState)
    }
    @JvmField
    val recentFiles = mutableListOf<RecentFile>()

    override fun setupRecyclerView() {
        // Inflating with a null parent means any layout params on the footer's root element are
        // not applied.
        val footer = LayoutInflater.from(this).inflate(R.layout.footer_recent_files, null)
        adapter.addFooterView(footer)
        adapter.setOnItemClickListener(RecentFilesCallback(this))
        (binding as RecentFilesPageBinding).recyclerView.adapter = adapter
        (binding as RecentFilesPageBinding).emptyIcon.setOnClickListener(CloseClickListener(this))
        // The observer is tied to this activity's lifecycle, so it only receives updates while the
        // activity is started and is removed when it is destroyed.
        viewModel.recentFiles.observe(this, RecentFilesLoadedCallback(this))
    }
    
    override fun loadData() {
        // The load is started before the picker is configured. Results reach the adapter later
        // through the observer set in setupRecyclerView.
        viewModel.queryRecentFiles()
        PickerSetup.init(this)
    }
    
    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        // Uses a null root with attachToRoot false, so the layout is not attached to anything
        // here.
        val view = inflater.inflate(R.layout.activity_recent_files, null, false)
        
        // Every lookup that returns null throws a NullPointerException that names the missing ID's
        // resource name, for example the resource name of cl_empty_files.
        val emptyView = view.findViewById<android.view.View>(R.id.cl_empty_files) 
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.cl_empty_files)}")
        // The icon and the text are looked up inside emptyView only, not in the whole tree.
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
        
        // Casting the root to ConstraintLayout throws ClassCastException if activity_recent_files
        // has a different root type.
        return RecentFilesPageBinding(view as androidx.constraintlayout.widget.ConstraintLayout, emptyBinding, clTitle, ivBack, rvRecentFiles, tvTitle)
    }

    companion object {
        @JvmField
        val DEFAULT_FLAG = 0
    }
}
