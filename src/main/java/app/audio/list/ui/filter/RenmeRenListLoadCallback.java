/*
 * Observer that receives each loaded page of items and puts it into the activity's adapter. It
 * then sets the check box's visibility and the confirm button's label and enabled state from the
 * view model's selectedCount and selectedSize. The view model's page field decides whether the
 * data replaces the list or is added to it. An empty page after earlier data ends paging.
 */
package app.audio.list.ui.filter;

import android.view.View;

import com.mc.filemanager.activity.RenmeRenListActivity;

import java.util.List;

import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.ConvertUtils;


public final class RenmeRenListLoadCallback implements Observer<Object> {
    public final RenmeRenListActivity activity;

    @Override
    public final void onChanged(Object obj) {
        RenmeRenListActivity activity = this.activity;
        // The observed value is cast to List unchecked, so any other type throws
        // ClassCastException here.
        List list = (List) obj;
        int i = RenmeRenListActivity.defaultSelection;
        // An empty page while the adapter already holds items means there is nothing more to load.
        // The adapter is told with loadMoreEnd(false) and the method returns, so the check box and
        // button keep their state. An empty first load with an empty adapter goes on below.
        if (activity.getAdapter().getData().size() > 0 && list.size() <= 0) {
            activity.getAdapter().loadMoreEnd(false);
            return;
        }
        activity.getAdapter().loadMoreComplete();
        // Page 0 replaces the list; any later page is appended.
        if (activity.getViewModel().page == 0) {
            activity.getAdapter().setNewData(list);
        } else {
            activity.getAdapter().addData(list);
        }
        // Visibility depends only on this page, not on all data in the adapter, so an empty first
        // page hides the check box.
        if (!list.isEmpty()) {
            activity.binding.checkBox.setVisibility(View.VISIBLE);
        } else {
            activity.binding.checkBox.setVisibility(View.GONE);
        }
        // Both totals must be positive to enable the button. For example, count 3 with size 0
        // still gets the plain label and a disabled button.
        if (activity.getViewModel().selectedCount > 0 && activity.getViewModel().selectedSize > 0) {
            // The label is the prefix, then selectedCount, then a separator, then selectedSize in
            // parentheses, formatted with one decimal place.
            String concat = new StringBuilder("\u5220\u9664")
                    .append(activity.getViewModel().selectedCount)
                    .append("\u5f20 (")
                    .append(ConvertUtils.byte2FitMemorySize(activity.getViewModel().selectedSize, 1))
                    .append(')')
                    .toString();
            activity.binding.confirmButton.setText(concat);
            activity.binding.confirmButton.setEnabled(true);
        } else {
            activity.binding.confirmButton.setText("\u5220\u9664");
            activity.binding.confirmButton.setEnabled(false);
        }
    }

    public RenmeRenListLoadCallback(RenmeRenListActivity renmeRenListActivity) {
        this.activity = renmeRenListActivity;
    }
}
