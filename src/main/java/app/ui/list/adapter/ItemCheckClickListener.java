/*
 * Forwards a click on a view to a stored callback, passing the file item captured when the
 * listener was built, so each row reports its own item without looking anything up at click time.
 */
package app.ui.list.adapter;

import android.view.View;

import app.data.media.bean.FileItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ItemCheckClickListener implements View.OnClickListener {
    public final Function1<FileItem, Unit> itemCheck;
    public final FileItem data;

    public ItemCheckClickListener(Function1<FileItem, Unit> onItemClickListener, FileItem filesItem) {
        this.itemCheck = onItemClickListener;
        this.data = filesItem;
    }

    @Override
    public final void onClick(View view) {
        Function1<FileItem, Unit> itemCheck = this.itemCheck;
        FileItem data = this.data;
        // Throws if either captured value is null, so the callback is never invoked with a null
        // item.
        Intrinsics.checkNotNullParameter(itemCheck, "$itemCheck");
        Intrinsics.checkNotNullParameter(data, "$data");
        itemCheck.invoke(data);
    }
}
