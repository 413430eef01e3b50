/*
 * Updates the document thumbnail's name text whenever an observed value changes, prefixing the new
 * string with a fixed label. It holds the owning fragment and reads that fragment's view binding
 * afresh on each change.
 */
package app.document.click;

import app.ui.view.holder.DocumentPageBinding;
import com.common.base.ui.fragment.BaseFragment;
import kotlin.jvm.internal.Intrinsics;
import com.mc.filemanager.fragment.DocumentFragment;
import androidx.lifecycle.Observer;

public final class DocumentLabelSetter implements Observer<Object> {

    public final DocumentFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        BaseFragment fragment = this.fragment;
        // The observed value must be a String or this cast throws ClassCastException.
        String str = (String) obj;
        final int requestCode = DocumentFragment.REQUEST_CODE_STORAGE;

        Intrinsics.checkNotNullParameter(fragment, "this$0");
        ((DocumentPageBinding) fragment.binding).thumbnailTwo.tvName.setText(Intrinsics.stringPlus("文档: ", str));
    }

    public DocumentLabelSetter(DocumentFragment fragment) {
        this.fragment = fragment;
    }
}
