/*
 * Builds a two-card entry view, an image-restoration card and a file-analysis card. Init inflates
 * the layout into this FrameLayout, caches the child views, registers both cards with this click
 * listener and starts the image animation. A click first logs page-view and click events through
 * EventTracker, but only when mType is TOOL. The restoration card only logs, while the analysis
 * card then opens FileAnalysisActivity. setImageRestoration fills in the recoverable-image count.
 */
package com.evbedex.base.view

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.baffle.gtsdeclare.R
import com.mc.filemanager.activity.FileAnalysisActivity

import app.ui.dialog.loading.PickerKind
import app.core.image.scan.EventTracker

class FileRecoveryAnalysisView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), View.OnClickListener {

    private val permissions = arrayOf(
        "android.permission.READ_EXTERNAL_STORAGE",
        "android.permission.WRITE_EXTERNAL_STORAGE"
    )
    /**
     * Set this to PickerKind.TOOL before the user taps a card; the default Normal skips all
     * tracking in onClick.
     */
    var mType: PickerKind = PickerKind.Normal
    var view : View? = null
    var clImageRestoration: ConstraintLayout? = null
    var clFileAnalysis: ConstraintLayout? = null

    var tvImageNumberDesc: TextView? = null
    var tvPhoto: TextView? = null
    var percentageView // 进度条
            : PercentageView? = null
    var tvDocument: TextView? = null
    var tvAudio: TextView? = null
    var iv_image: SecurityLottieAnimationView? = null


    init {
        view = LayoutInflater.from(context).inflate(R.layout.view_file_recovery_analysis_layout, this)

        clImageRestoration = view?.findViewById(R.id.cl_image_restoration)
        clFileAnalysis = view?.findViewById(R.id.cl_file_analysis)

        tvImageNumberDesc = view?.findViewById(R.id.tv_image_number_desc)
        tvPhoto = view?.findViewById(R.id.tv_photo)
        percentageView = view?.findViewById(R.id.percentage_view)
        tvDocument  = view?.findViewById(R.id.tv_document)
        tvAudio = view?.findViewById(R.id.tv_audio)
        clImageRestoration?.setOnClickListener(this)
        clFileAnalysis?.setOnClickListener(this)

        iv_image = view?.findViewById(R.id.iv_image)
        // The animation starts as soon as the view is constructed, before it is attached or shown.
        iv_image?.startAnimation()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.cl_image_restoration -> {
                if (mType == PickerKind.TOOL) {
                    // Two events go out per tap, a page view for the page being opened and then a
                    // toolbox click.
                    EventTracker.track("page_view", "page_name", "照片查找页", "open_entrance", "工具箱_照片恢复")
                    EventTracker.track("page_click", "page_name", "工具箱", "ck_module", "照片恢复")
                }

            }
            R.id.cl_file_analysis -> {
                if (mType == PickerKind.TOOL) {
                    EventTracker.track("page_view", "page_name", "文件分析页", "open_entrance", "工具箱_文件管理")
                    EventTracker.track("page_click", "page_name", "工具箱", "ck_module", "文件管理")
                }
                context?.startActivity(Intent(context, FileAnalysisActivity::class.java))
            }
            else -> {}
        }
    }

    fun setImageRestoration(number: Int?) {
        // Concatenates the count with a fixed suffix, so 5 gives "5张图片可找回". A null number becomes
        // the text "null" followed by the suffix.
        tvImageNumberDesc?.text = number.toString() + "张图片可找回"
    }
}
