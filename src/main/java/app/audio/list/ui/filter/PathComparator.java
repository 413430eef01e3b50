/*
 * Orders FileItem entries by path in String natural order, collapsing compareTo's result to -1, 0
 * or 1; one shared stateless INSTANCE serves every caller.
 */
package app.audio.list.ui.filter;

import java.util.Comparator;

import app.data.media.bean.FileItem;

import kotlin.jvm.internal.Intrinsics;

public final class PathComparator implements Comparator {
    public static final PathComparator INSTANCE = new PathComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        FileItem o1 = (FileItem) obj;
        FileItem o2 = (FileItem) obj2;
        Intrinsics.checkNotNullParameter(o1, "o1");
        Intrinsics.checkNotNullParameter(o2, "o2");
        // For paths "/a" and "/b" the first test fails and the second yields -1.
        return o1.path.compareTo(o2.path) > 0 ? 1 : o1.path.compareTo(o2.path) < 0 ? -1 : 0;
    }
}
