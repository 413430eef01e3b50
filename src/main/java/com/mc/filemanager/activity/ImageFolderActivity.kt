/*
 * Lists image folders in a three-column grid and opens a tapped folder's images in
 * MimeTypesActivity. inflateBinding builds the ImageFolderPageBinding by hand from the layout, and
 * initViews wires the adapter, title and a click handler onto it. loadImages starts a MediaScanner
 * over four image extensions and then clears needsLoad, so from then on each onResume rescans. A
 * LoadingDialog is created lazily and shown at the end of onCreate.
 */
package com.mc.filemanager.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.base.ui.ui.ui.BaseActivity
import storage.util.common.FileOpener
import app.audio.list.ui.filter.FinishClickListener
import app.audio.list.ui.filter.ImageFolderLoadCallback
import app.ui.list.adapter.ImageFolderAdapter
import app.ui.view.holder.ImageFolderPageBinding
import app.ui.dialog.loading.core.LoadingDialog
import app.feature.ui.data.MediaScanner
import app.fileviewer.handlers.PickerSetup
import com.evbedex.base.view.MediaEmptyView

class ImageFolderActivity : BaseActivity() {
    val viewModel by lazy { LoadingDialog(this) }
    /**
     * While true, onResume skips the rescan; only loadImages sets it false.
     */
    var needsLoad = true
    /**
     * Nullable because it is only built in initViews; the grid uses this same instance.
     */
    var adapter: ImageFolderAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, ahead of any setup the base class does.
        FileOpener.setStatusBarColor(this, Color.parseColor("#00000000"))
        super.onCreate(savedInstanceState)

        PickerSetup.init(this)
        // Shown only after the picker has its loader and config.
        viewModel.show()
    }

    override fun onResume() {
        super.onResume()
        // Reload the images once the first load has run.
        if (!needsLoad) {
            loadImages()
        }
    }

    override fun initViews() {
        // A tap opens the image list of the tapped folder, by its name and path.
        adapter = ImageFolderAdapter("image_folder") {
            MimeTypesActivity.start(this@ImageFolderActivity, "images", it.name, it.path)
        }

        val placeholder = (binding as ImageFolderPageBinding).listView
        // Three columns, vertical scrolling, not reversed.
        placeholder.layoutManager = GridLayoutManager(this, 3, RecyclerView.VERTICAL, false)
        placeholder.adapter = adapter
        (binding as ImageFolderPageBinding).titleText.text = "图片"

        val ivBack = (binding as ImageFolderPageBinding).emptyImage
        // Despite the local name, the listener goes on the binding's emptyImage view.
        ivBack.setOnClickListener(FinishClickListener(this))
    }

    override fun loadImages() {
        // Extensions are given without dots; files of any other type are not requested from the
        // scanner.
        val mimeTypes = arrayOf("png", "jpeg", "jpg", "gif")
        MediaScanner(this, ImageFolderLoadCallback(this)).apply { scan(mimeTypes) }
        needsLoad = false
    }

    override fun inflateBinding(inflater: LayoutInflater): ViewBinding {
        // Inflated without a parent, so the inflated root itself becomes the binding root.
        val view: View = inflater.inflate(com.baffle.gtsdeclare.R.layout.activity_image_folder, null, false)
        // The id of the view being looked up, reported when it is missing.
        var id = com.baffle.gtsdeclare.R.id.empty_view
        val mediaEmptyView: MediaEmptyView? = view.findViewById(com.baffle.gtsdeclare.R.id.empty_view)
        // Each lookup is nested in the one before it, so the first missing view ends the chain
        // with id still naming it; if ll_title is absent, for example, the error below reports
        // ll_title.
        if (mediaEmptyView != null) {
            id = com.baffle.gtsdeclare.R.id.fl_container
            val flContainer: FrameLayout? = view.findViewById(com.baffle.gtsdeclare.R.id.fl_container)
            if (flContainer != null) {
                id = com.baffle.gtsdeclare.R.id.iv_back
                val ivBack: ImageView? = view.findViewById(com.baffle.gtsdeclare.R.id.iv_back)
                if (ivBack != null) {
                    id = com.baffle.gtsdeclare.R.id.ll_title
                    val llTitle: LinearLayout? = view.findViewById(com.baffle.gtsdeclare.R.id.ll_title)
                    if (llTitle != null) {
                        // The root must be a RelativeLayout, or this cast throws
                        // ClassCastException instead of the missing-view error.
                        val baseActivityImageFolder: RelativeLayout = view as RelativeLayout
                        id = com.baffle.gtsdeclare.R.id.mimetypes_placeholder
                        val mimetypesPlaceholder: RecyclerView? =
                            view.findViewById(com.baffle.gtsdeclare.R.id.mimetypes_placeholder)
                        if (mimetypesPlaceholder != null) {
                            id = com.baffle.gtsdeclare.R.id.tv_image_count
                            val tvImageCount: TextView? =
                                view.findViewById(com.baffle.gtsdeclare.R.id.tv_image_count)
                            if (tvImageCount != null) {
                                id = com.baffle.gtsdeclare.R.id.tv_title
                                val tvTitle: TextView? = view.findViewById(com.baffle.gtsdeclare.R.id.tv_title)
                                if (tvTitle != null) {
                                    // The root layout fills both the first and the sixth
                                    // constructor argument.
                                    val activityImageFolder = ImageFolderPageBinding(
                                        baseActivityImageFolder,
                                        mediaEmptyView,
                                        flContainer,
                                        ivBack,
                                        llTitle,
                                        baseActivityImageFolder,
                                        mimetypesPlaceholder,
                                        tvImageCount,
                                        tvTitle
                                    )
                                    return activityImageFolder
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry name of the last id tried.
        val nameId = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $nameId")
    }

    companion object {
        const val STATE_IDLE = 0

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, ImageFolderActivity::class.java))
        }
    }
}
