/*
 * Shows each string the observed stream emits, with a fixed label in front, as the name text of
 * the fragment's sixth thumbnail item.
 */
package app.document.click;


import com.mc.filemanager.fragment.DocumentFragment;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

/**
 * 将音频统计文本显示到对应的缩略图项上。
 */
public final class AudioLabelSetter implements Observer<Object> {

    public final DocumentFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        final DocumentFragment fragment = this.fragment;
        // The cast means each emitted value must be a String or null; any other type throws
        // ClassCastException here.
        final String str = (String) obj;
        int i = DocumentFragment.REQUEST_CODE_STORAGE;
        Intrinsics.checkNotNull(fragment, "this$0");
        // stringPlus writes a null value as the text "null", so "5" shows as "音频: 5" and null
        // shows as "音频: null".
        fragment.binding.thumbnailSix.tvName.setText(
                Intrinsics.stringPlus("音频: ", str)
        );
    }

    public AudioLabelSetter(DocumentFragment fragment) {
        this.fragment = fragment;
    }
}
