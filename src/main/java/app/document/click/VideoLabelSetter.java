/*
 * Reacts to an observed string by writing it, after a fixed label, into the fifth thumbnail's name
 * text, then calls the owning fragment's reportMediaSize.
 */
package app.document.click;

import kotlin.jvm.internal.Intrinsics;
import com.mc.filemanager.fragment.DocumentFragment;
import androidx.lifecycle.Observer;

public final class VideoLabelSetter implements Observer<Object> {

    public final DocumentFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        DocumentFragment documentFragment = this.fragment;
        // A value that is not a String makes this cast throw ClassCastException.
        String str = (String) obj;
        final int requestCode = DocumentFragment.REQUEST_CODE_STORAGE;

        Intrinsics.checkNotNullParameter(documentFragment, "this$0");
        documentFragment.binding.thumbnailFive.tvName.setText(Intrinsics.stringPlus("视频: ", str));
        documentFragment.reportMediaSize();
    }

    public VideoLabelSetter(DocumentFragment fragment) {
        this.fragment = fragment;
    }
}
