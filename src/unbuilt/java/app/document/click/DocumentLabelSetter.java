package app.document.click;

import app.ui.view.holder.FileItemBinding2;
import app.fragment.core.core.app.BaseFragment;
import click.util.internal.Checks;
import com.mc.filemanager.fragment.DocumentFragment;
import holder.callback.ValueConsumer;

/**
 * Puts the document count or size text into the document label of the storage page.
 */
public final class DocumentLabelSetter implements ValueConsumer {

    public final DocumentFragment fragment;

    @Override
    public final void accept(Object obj) {
        BaseFragment fragment = this.fragment;
        String str = (String) obj;
        final int requestCode = DocumentFragment.REQUEST_CODE_STORAGE;

        Checks.checkParameter(fragment, "this$0");
        ((FileItemBinding2) fragment.binding).thumbnailTwo.thumbnailOne.setText(Checks.concat("文档: ", str));
    }

    public DocumentLabelSetter(DocumentFragment fragment) {
        this.fragment = fragment;
    }
}
