/*
 * Draws a thick horizontal bar made of seven colored segments whose pixel lengths are assigned
 * from outside through the public width fields. onSizeChanged records the view size and fixes the
 * bar's vertical position at half the height. onDraw then lays the segments end to end from x = 0,
 * advancing a running start position by each width. Widths are used as given, not scaled to
 * viewWidth or clamped.
 */
package com.mc.filemanager.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import com.baffle.gtsdeclare.R

class SpaceView : View {

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    var paint: Paint? = null
    @JvmField
    var viewWidth: Int? = 0
    var mHeight: Int? = 0

    /**
     * Stays 0 until the first size change, so a bar drawn before layout sits at the top edge.
     */
    var mY = 0f
    /**
     * Pixel length, not a fraction; with videoWidth 100 and audioWidth 50, the audio segment spans
     * x 100 to 150.
     */
    @JvmField
    var videoWidth = 0f
    @JvmField
    var documentWidth = 0f
    @JvmField
    var appWidth = 0f
    @JvmField
    var audioWidth = 0f
    @JvmField
    var imageWidth = 0f
    @JvmField
    var otherWidth = 0f
    @JvmField
    var freeWidth = 0f

    init {
        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        // The stroke width becomes the bar's thickness; getDimension returns it already converted
        // to pixels.
        paint?.strokeWidth = resources.getDimension(R.dimen.cpt_8dp)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w
        mHeight = h
        // For a height of 40 this gives 20, centering the stroke vertically.
        mY = (mHeight ?: 0) / 2f
    }

    // Draws each category as a consecutive colored segment along the vertical middle.
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Segments are laid end to end: video, audio, app, document, image, other, free.
        var startX = 0f

        paint?.color = Color.parseColor("#FF5D6F")
        // The non-null assertion holds because init always assigns paint.
        canvas?.drawLine(startX, mY, startX + videoWidth, mY, paint!!)
        startX += videoWidth

        paint?.color = Color.parseColor("#7E63FF")
        canvas?.drawLine(startX, mY, startX + audioWidth, mY, paint!!)
        startX += audioWidth

        paint?.color = Color.parseColor("#24C9A5")
        canvas?.drawLine(startX, mY, startX + appWidth, mY, paint!!)
        startX += appWidth

        paint?.color = Color.parseColor("#FFBD33")
        canvas?.drawLine(startX, mY, startX + documentWidth, mY, paint!!)
        startX += documentWidth

        paint?.color = Color.parseColor("#27A6FE")
        canvas?.drawLine(startX, mY, startX + imageWidth, mY, paint!!)
        startX += imageWidth

        paint?.color = Color.parseColor("#D8D8D8")
        canvas?.drawLine(startX, mY, startX + otherWidth, mY, paint!!)
        startX += otherWidth

        paint?.color = Color.parseColor("#E8F3FB")
        // As the last segment, it leaves startX unchanged.
        canvas?.drawLine(startX, mY, startX + freeWidth, mY, paint!!)
    }

}
