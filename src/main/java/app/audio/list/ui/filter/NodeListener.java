package app.audio.list.ui.filter;

import android.view.View;

import com.mc.filemanager.activity.RenmeRenListActivity;

import java.util.List;

import app.format.size.number.NumberFormatter;
import app.support.observe.ValueConsumer;
import app.text.builder.core.helper.StringBuilderHelper;
import app.ui.view.holder.DialogFilterBinding;

/**
 * Takes a list of items and refreshes the filter dialog: the adapter contents, whether the
 * select-all checkbox is shown, and the confirm button.
 */
public final class NodeListener implements ValueConsumer {
    public final RenmeRenListActivity activity;

    @Override
    public final void accept(Object obj) {
        RenmeRenListActivity activity = this.activity;
        List list = (List) obj;
        int i = RenmeRenListActivity.defaultSelection;
        // If items were selected and the new list is empty, only select-all is cleared and the
        // method returns; the adapter, checkbox and button are left as they were.
        if (activity.getAdapter().selectedItems.size() > 0 && list.size() <= 0) {
            activity.getAdapter().setSelectAll(false);
            return;
        }
        activity.getAdapter().deleteDialog();
        // A content value of 0 sends the list through filterList; any other value uses filterView.
        if (activity.getViewModel().content == 0) {
            activity.getAdapter().filterList(list);
        } else {
            activity.getAdapter().filterView(list);
        }
        if (!list.isEmpty()) {
            ((DialogFilterBinding) activity.binding).checkBox.setVisibility(View.VISIBLE);
        } else {
            ((DialogFilterBinding) activity.binding).checkBox.setVisibility(View.GONE);
        }
        // The button is enabled only when both the selected count and the selected size are
        // positive; otherwise it shows the bare label and is disabled.
        if (activity.getViewModel().selectedCount > 0 && activity.getViewModel().selectedSize > 0) {
            // The label is the prefix, then selectedSize, then a separator, then selectedCount in
            // parentheses after passing through NumberFormatter.format with 1.
            String concat = StringBuilderHelper.newBuilder("\u5220\u9664")
                    .append(activity.getViewModel().selectedSize)
                    .append("\u5f20 (")
                    .append(NumberFormatter.format(activity.getViewModel().selectedCount, 1))
                    .append(')')
                    .toString();
            ((DialogFilterBinding) activity.binding).confirmButton.setText(concat);
            ((DialogFilterBinding) activity.binding).confirmButton.setEnabled(true);
        } else {
            ((DialogFilterBinding) activity.binding).confirmButton.setText("\u5220\u9664");
            ((DialogFilterBinding) activity.binding).confirmButton.setEnabled(false);
        }
    }

    public NodeListener(RenmeRenListActivity renmeRenListActivity) {
        this.activity = renmeRenListActivity;
    }
}
