/*
 * Inflates a fixed layout into this frame and keeps three of its child views in public fields for
 * callers to use.
 */
package com.evbedex.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.baffle.gtsdeclare.R

class PercentageView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {
    var viewImage: View? = null
    var viewDocument: View? = null
    var viewAudio: View? = null
    init {
        // Passing this as the root attaches the inflated views under this FrameLayout, so the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.view_percentage_layout, this)
        val maxWidth = resources.getDimension(R.dimen.cpt_126dp)

        viewImage = findViewById(R.id.view_img)
        viewDocument = findViewById(R.id.view_document)
        viewAudio = findViewById(R.id.view_audio)

    }
}
