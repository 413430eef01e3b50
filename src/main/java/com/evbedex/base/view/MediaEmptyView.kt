/*
 * Shows a fixed empty-media layout: init inflates it straight into this LinearLayout, and the view
 * has no other behavior.
 */
package com.evbedex.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.baffle.gtsdeclare.R

/**
 * 媒体为空时显示的View
 */
class MediaEmptyView @JvmOverloads constructor(
    context: Context?, attrs: AttributeSet?
    ) : LinearLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_media_empty_layout, this)
    }

}
