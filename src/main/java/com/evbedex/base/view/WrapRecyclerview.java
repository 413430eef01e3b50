/*
 * A RecyclerView that keeps the caller's width spec but always measures its height against a very
 * large AT_MOST bound.
 */
package com.evbedex.base.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * description: 高度以 AT_MOST 模式按最大值测量，使列表按全部内容展开
 *
 */

public class WrapRecyclerview extends RecyclerView {

    public WrapRecyclerview(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // Integer.MAX_VALUE >> 2 is 536870911, small enough to fit MeasureSpec's 30-bit size
        // field, so the mode bits stay intact.
        int def = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, def);
    }
}
