/*
 * Orders FileItems by dateModified, oldest first, through one shared INSTANCE.
 */
package app.audio.list.ui.filter;

import java.util.Comparator;

import app.data.media.bean.FileItem;

public final class ModifiedDateComparator implements Comparator {
    public static final ModifiedDateComparator INSTANCE = new ModifiedDateComparator();

    @Override
    public final int compare(Object _o1, Object _o2) {
        FileItem o1 = (FileItem)_o1;
        FileItem m = (FileItem)_o2;
        // Comparing instead of subtracting avoids overflow: 5 against 9 gives -1.
        if( o1.dateModified > m.dateModified ) return 1;
        if( o1.dateModified < m.dateModified ) return -1;
        return 0;
    }
}
