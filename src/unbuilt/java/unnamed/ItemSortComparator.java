package unnamed;

import java.util.Comparator;

public final class ItemSortComparator implements Comparator {
    public static final ItemSortComparator INSTANCE = new ItemSortComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        AdLoaderUtil first = (AdLoaderUtil) obj;
        AdLoaderUtil second = (AdLoaderUtil) obj2;
        // Higher score first; on equal score, lower priority value first
        return !(first.entry.getScore() > second.entry.getScore())
                && (first.entry.getScore() < second.entry.getScore() || first.getPriority() <= second.getPriority()) ? 1 : -1;
    }
}
