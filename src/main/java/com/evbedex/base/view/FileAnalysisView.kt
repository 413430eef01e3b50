/*
 * Inflates the file-analysis layout into this FrameLayout and caches its child views in nullable
 * fields for callers to fill in. The whole-card container is the only view given this click
 * listener. Tapping it opens FileAnalysisActivity from the view's own context.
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

/**
 * 文件分析View
 */
class FileAnalysisView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
    ) : FrameLayout(context, attrs), View.OnClickListener {

    var view : View? = null
    var clFileAnalysis: ConstraintLayout? = null
    var mType: PickerKind = PickerKind.Normal

    var tvPhoto: TextView? = null
    var percentageView // 进度条
            : PercentageView? = null
    var tvDocument: TextView? = null
    var tvAudio: TextView? = null

    init {
        // With this as root, inflate attaches the layout and returns this FrameLayout, so view
        // points at the view itself and the lookups below search its new children.
        view = LayoutInflater.from(context).inflate(R.layout.view_file_analysis_layout, this)
        clFileAnalysis = view?.findViewById(R.id.cl_file_analysis)
        tvPhoto = view?.findViewById(R.id.tv_photo)
        percentageView = view?.findViewById(R.id.percentage_view)
        tvDocument  = view?.findViewById(R.id.tv_document)
        tvAudio = view?.findViewById(R.id.tv_audio)
        // Only the container is registered, so onClick reacts to a single id and ignores every
        // other view.
        clFileAnalysis?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.cl_file_analysis -> {
                context?.startActivity(Intent(context, FileAnalysisActivity::class.java))
            }
            else -> {}
        }
    }
}
