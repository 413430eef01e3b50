/*
 * Sorts FileItem objects by name with String.compareTo, reducing the result to -1, 0 or 1.
 */
package app.audio.list.ui.filter;

import com.mc.filemanager.activity.MimeTypesActivity;

import java.util.Comparator;

import app.data.media.bean.FileItem;

public final class NameComparator implements Comparator<FileItem> {
    /**
     * The comparator has no state, so this one shared instance serves every sort.
     */
    public static final NameComparator INSTANCE = new NameComparator();

    @Override
    public final int compare(FileItem fileItem, FileItem fileItem2) {
        FileItem fileItem3 = fileItem;
        FileItem fileItem4 = fileItem2;
        int i = MimeTypesActivity.initialIndex;
        // Example: "a" against "c" gives -2, returned as -1.
        return fileItem3.name.compareTo(fileItem4.name) > 0 ? 1 : fileItem3.name.compareTo(fileItem4.name) < 0 ? -1 : 0;
    }
}
