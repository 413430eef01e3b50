package app.document.click;

import app.ui.view.holder.FileItemBinding2;
import click.util.internal.Checks;
import com.mc.filemanager.fragment.DocumentFragment;
import holder.callback.ValueConsumer;

/**
 * Puts the image text into its label, then lets the fragment update its empty view.
 */
public final class ImageLabelSetter implements ValueConsumer {

    public final DocumentFragment fragment;

    @Override
    public final void accept(Object obj) {
        DocumentFragment documentFragment = this.fragment;
        String str = (String) obj;
        final int requestCode = DocumentFragment.REQUEST_CODE_STORAGE;

        Checks.checkParameter(documentFragment, "this$0");
        ((FileItemBinding2) documentFragment.binding).thumbnailFour.thumbnailOne.setText(Checks.concat("图片: ", str));
        documentFragment.refreshEmptyView();
    }

    public ImageLabelSetter(DocumentFragment fragment) {
        this.fragment = fragment;
    }
}
