/*
 * Orders FileItems by duration, shortest first, through one shared stateless INSTANCE.
 */
package app.audio.list.ui.filter;

import com.mc.filemanager.activity.MimeTypesActivity;

import app.data.media.bean.FileItem;

import java.util.Comparator;
import java.util.Objects;

public final class DurationComparator implements Comparator {
    public static final DurationComparator INSTANCE = new DurationComparator();

    @Override
    public final int compare(Object o, Object o2) {
        FileItem item1 = (FileItem) o;
        FileItem item2 = (FileItem) o2;
        int i = MimeTypesActivity.initialIndex;
        // A null item throws NullPointerException instead of being sorted.
        Objects.requireNonNull(item1, "o1");
        Objects.requireNonNull(item2, "o2");
        long duration1 = item1.duration;
        long duration2 = item2.duration;
        // Explicit comparison avoids the overflow that subtracting two longs and casting to int
        // could cause.
        return duration1 > duration2 ? 1 : duration1 < duration2 ? -1 : 0;
    }
}
