/*
 * Rebuilds a MimeTypesActivity's file list with its current items when a layout mode is picked.
 * List mode passes the items to setupList. Grid mode installs a four-column grid and a new grid
 * adapter; for "videos" it also adds margins and moves the video header into that adapter as a
 * footer. A null mode, another mode or a missing adapter leaves the list unchanged.
 */
package app.audio.list.filter

import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.list.adapter.MimeTypesAdapter
import app.gallery.picker.model.LayoutMode
import com.baffle.gtsdeclare.R
import com.mc.filemanager.activity.MimeTypesActivity
import app.data.media.bean.FileItem
import kotlin.jvm.internal.Lambda

class MimeTypesLayoutAction(@JvmField val activity: MimeTypesActivity) :
    Lambda<Unit>(1), Function1<LayoutMode?, Unit> {
    override fun invoke(layoutMode: LayoutMode?) {

        val contentBinding = activity.binding
        // The button stays disabled during the rebuild and is re-enabled at the end on every path.
        contentBinding.actionButton.isEnabled = false
        activity.listAdapter?.let { adapter ->
            val currentList = adapter.data as ArrayList<FileItem>
            when (layoutMode) {
                LayoutMode.List -> activity.setupList(currentList)

                LayoutMode.Grid -> {

                    contentBinding.fileList.layoutManager = GridLayoutManager(
                        activity, 4
                    )

                    // The adapter is replaced before the footer is added, so the footer goes to
                    // this new grid adapter.
                    activity.listAdapter = MimeTypesAdapter(
                        activity.getItemLayout(true),
                        activity.viewModel.mimeType,
                        currentList,
                        true
                    )
                    if (activity.viewModel.mimeType == "videos") {

                        val layoutParams =
                            contentBinding.fileList.layoutParams as ViewGroup.MarginLayoutParams
                        val horizontalMargin =
                            activity.resources.getDimension(R.dimen.cpt_9dp).toInt()
                        val verticalMargin =
                            activity.resources.getDimension(R.dimen.cpt_9dp).toInt()
                        layoutParams.marginStart = horizontalMargin
                        layoutParams.marginEnd = horizontalMargin
                        layoutParams.bottomMargin = verticalMargin
                        layoutParams.topMargin = verticalMargin
                        contentBinding.fileList.layoutParams = layoutParams
                        // A view can have only one parent, so the header is detached first; adding
                        // it while still attached would throw.
                        val parent =
                            activity.headerVideoBinding.root.parent as ViewGroup?
                        parent?.removeView(activity.headerVideoBinding.root)
                        activity.listAdapter?.addFooterView(activity.headerVideoBinding.root)
                    }

                    activity.initAdapter()
                }

                else -> {}
            }
        }


        contentBinding.actionButton.isEnabled = true
    }
}
