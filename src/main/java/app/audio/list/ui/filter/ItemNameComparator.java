/*
 * Orders FileItem objects by their name strings through the shared INSTANCE.
 */
package app.audio.list.ui.filter;

import app.data.media.bean.FileItem;
import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;

public final class ItemNameComparator implements Comparator {
    public static final ItemNameComparator INSTANCE = new ItemNameComparator();

    @Override
    public final int compare(Object o1, Object o2) {
        FileItem item1 = (FileItem) o1;
        FileItem item2 = (FileItem) o2;
        Intrinsics.checkNotNullParameter(item1, "o1");
        Intrinsics.checkNotNullParameter(item2, "o2");
        // Case-sensitive String.compareTo, so "B" precedes "a"; any difference folds to -1 or 1,
        // and a null name throws.
        return item1.name.compareTo(item2.name) > 0 ? 1 : item1.name.compareTo(item2.name) < 0 ? -1 : 0;
    }
}
