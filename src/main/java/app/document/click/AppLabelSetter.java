/*
 * Shows each string the observed stream emits, with a fixed label in front, as the name text of
 * the fragment's third thumbnail item.
 */
package app.document.click;


import com.mc.filemanager.fragment.DocumentFragment;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

/**
 * 将应用统计文本显示到对应的缩略图项上。
 */
public final class AppLabelSetter implements Observer<Object> {

    public final DocumentFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        final DocumentFragment fragment = this.fragment;
        // The cast means each emitted value must be a String or null; any other type throws
        // ClassCastException here.
        final String str = (String) obj;
        int i = DocumentFragment.REQUEST_CODE_STORAGE;
        Intrinsics.checkNotNull(fragment, "this$0");
        // stringPlus writes a null value as the text "null", so "12" shows as "应用: 12" and null
        // shows as "应用: null".
        fragment.binding.thumbnailThree.tvName.setText(
                Intrinsics.stringPlus("应用: ", str)
        );
    }

    public AppLabelSetter(DocumentFragment fragment) {
        this.fragment = fragment;
    }
}
