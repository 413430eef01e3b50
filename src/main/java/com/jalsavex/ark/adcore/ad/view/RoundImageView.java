/*
 * Draws an ImageView clipped to a rounded rectangle. The corner radii come from XML attributes in
 * the constructor, from setCusCorner, or from autoCircle, and onSizeChanged turns the chosen radii
 * into roundPath for the current size. draw paints that path as a mask layer and then draws the
 * normal view content through it with SRC_IN. The setters only change fields, so their effect
 * appears at the next size change.
 */
package com.jalsavex.ark.adcore.ad.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.baffle.gtsdeclare.R;

public class RoundImageView extends ImageView {
    /**
     * SRC_IN keeps the view's pixels only where the mask layer below already has pixels.
     */
    public final Paint xferPaint = new Paint();
    public final Paint maskPaint = new Paint();
    public float defaultRadius;
    public boolean hasCusCorner = false;
    /**
     * When both are set, autoCircle wins over the custom corners in onSizeChanged.
     */
    public boolean autoCircle = false;
    public Path roundPath;
    public RectF roundRect;
    public float[] cornerRadii;
    public int bottomLeftCorner;
    public int topLeftCorner;
    public int bottomRightCorner;
    public int topRightCorner;
    public float bottomRightRadius;
    public float topLeftRadius;
    public float topRightRadius;
    public float bottomLeftRadius;

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
        // radius is the shared radius. Each corner attribute falls back to it, and it falls back to
        // 0, which means square corners.
        defaultRadius = ta.getDimension(R.styleable.RoundImageView_radius, 0);
        topLeftRadius = ta.getDimension(R.styleable.RoundImageView_topLeftRadius, defaultRadius);
        topRightRadius = ta.getDimension(R.styleable.RoundImageView_topRightRadius, defaultRadius);
        bottomRightRadius = ta.getDimension(R.styleable.RoundImageView_bottomEndRadius, defaultRadius);
        bottomLeftRadius = ta.getDimension(R.styleable.RoundImageView_bottomStartRadius, defaultRadius);
        ta.recycle();
        roundPath = new Path();
        roundRect = new RectF();
        // Path.addRoundRect takes eight values, an x and a y radius for each corner in the order
        // top-left, top-right, bottom-right, bottom-left.
        cornerRadii = new float[]{
                topLeftRadius, topLeftRadius,
                topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius,
                bottomLeftRadius, bottomLeftRadius
        };
        xferPaint.setAntiAlias(true);
        xferPaint.setDither(true);
        xferPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        maskPaint.setAntiAlias(true);
        maskPaint.setDither(true);
        maskPaint.setColor(0xFF000000);
        // The custom corner values start at 0 and are read only once setCusCorner has set
        // hasCusCorner.
        topLeftCorner = topRightCorner = bottomLeftCorner = bottomRightCorner = 0;
    }

    @Override
    public void draw(Canvas canvas) {
        // The outer layer gets the mask, and the inner layer gets the view composited with SRC_IN.
        // The first restore merges the inner layer down, and the second merges the masked result
        // onto the canvas.
        canvas.saveLayer(roundRect, maskPaint, Canvas.ALL_SAVE_FLAG);
        // Only the mask's coverage matters for SRC_IN, so the opaque black colour never shows.
        canvas.drawPath(roundPath, maskPaint);
        canvas.saveLayer(roundRect, xferPaint, Canvas.ALL_SAVE_FLAG);
        super.draw(canvas);
        canvas.restore();
        canvas.restore();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldWidth, int oldHeight) {
        super.onSizeChanged(w, h, oldWidth, oldHeight);
        roundPath.reset();
        roundRect.set(0, 0, w, h);
        if (autoCircle) {
            // Only the width is used, so a 120x120 view gets 60 on every corner and becomes a
            // circle, while the height never enters the radius.
            int circleRadius = w / 2;
            cornerRadii = new float[]{
                    circleRadius, circleRadius,
                    circleRadius, circleRadius,
                    circleRadius, circleRadius,
                    circleRadius, circleRadius
            };
        } else if (hasCusCorner) {
            // The whole-pixel custom value replaces the XML radii on all four corners.
            cornerRadii = new float[]{
                    topLeftCorner, topLeftCorner,
                    topRightCorner, topRightCorner,
                    bottomRightCorner, bottomRightCorner,
                    bottomLeftCorner, bottomLeftCorner
            };
        }
        // With neither mode set, this uses the radii read from XML in the constructor.
        roundPath.addRoundRect(roundRect, cornerRadii, Path.Direction.CW);
    }

    /**
     * Nothing is rebuilt or redrawn here; the new mode applies at the next onSizeChanged.
     */
    public void setAutoCircle(boolean autoCircle) {
        this.autoCircle = autoCircle;
    }

    /**
     * Gives all four corners the same value. Like setAutoCircle, it affects drawing only after the
     * next size change.
     */
    public void setCusCorner(int cusCorner) {
        hasCusCorner = true;
        hasCusCorner = true;
        topLeftCorner = topRightCorner = bottomLeftCorner = bottomRightCorner = cusCorner;
    }
}
