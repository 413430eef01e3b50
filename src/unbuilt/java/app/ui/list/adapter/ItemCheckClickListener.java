package app.ui.list.adapter;

import android.view.View;

import app.ItemAdapter.data.model.FileItem;
import core.base.app.OnItemClickListener;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reports the captured file item as checked on every click, with no position involved.
 */
public final class ItemCheckClickListener implements View.OnClickListener {
    public final OnItemClickListener itemCheck;
    public final FileItem data;

    public ItemCheckClickListener(OnItemClickListener onItemClickListener, FileItem filesItem) {
        this.itemCheck = onItemClickListener;
        this.data = filesItem;
    }

    @Override
    public final void onClick(View view) {
        OnItemClickListener itemCheck = this.itemCheck;
        FileItem data = this.data;
        // Both values must be non-null at construction; a null here throws at click time rather
        // than being skipped.
        Intrinsics.checkNotNullParameter(itemCheck, "$itemCheck");
        Intrinsics.checkNotNullParameter(data, "$data");
        itemCheck.onChecked(data);
    }
}
