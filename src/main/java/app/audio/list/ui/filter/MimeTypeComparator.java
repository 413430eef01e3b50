/*
 * Orders FileItem objects by their name strings, the same rule the name comparator uses, through
 * the shared INSTANCE.
 */
package app.audio.list.ui.filter;

import app.data.media.bean.FileItem;
import com.mc.filemanager.activity.MimeTypesActivity;
import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;

public final class MimeTypeComparator implements Comparator {
    public static final MimeTypeComparator INSTANCE = new MimeTypeComparator();

    @Override
    public final int compare(Object o1, Object o2) {
        // The cast precedes the null checks: a non-FileItem fails with ClassCastException, a null
        // reaches the check.
        FileItem item1 = (FileItem) o1;
        FileItem item2 = (FileItem) o2;
        int i = MimeTypesActivity.initialIndex;
        Intrinsics.checkNotNullParameter(item1, "o1");
        Intrinsics.checkNotNullParameter(item2, "o2");
        return item1.name.compareTo(item2.name) > 0 ? 1 : item1.name.compareTo(item2.name) < 0 ? -1 : 0;
    }
}
