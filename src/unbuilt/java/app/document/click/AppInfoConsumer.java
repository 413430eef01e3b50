package app.document.click;

import app.ui.view.holder.FileItemBinding2;

import com.mc.filemanager.fragment.DocumentFragment;

import holder.value.ValueConsumer;

import support.runtime.checks.RuntimeChecks;

/**
 * 将应用统计文本显示到对应的缩略图项上。
 */
public final class AppInfoConsumer implements ValueConsumer {

    public final DocumentFragment fragment;

    @Override
    public final void accept(Object obj) {
        final DocumentFragment fragment = this.fragment;
        // The cast throws if the consumer is given anything but a String. The text goes to the
        // third thumbnail slot, prefixed with the app label.
        final String str = (String) obj;
        int i = DocumentFragment.INIT_FLAG;
        RuntimeChecks.checkNotNull(fragment, "this$0");
        ((FileItemBinding2) fragment.binding).thumbnailThree.thumbnailOne.setText(
                RuntimeChecks.concat("应用: ", str)
        );
    }

    /**
     * Holds the fragment so later values can reach its binding.
     */
    public AppInfoConsumer(DocumentFragment fragment) {
        this.fragment = fragment;
    }
}
