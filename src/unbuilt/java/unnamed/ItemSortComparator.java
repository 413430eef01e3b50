package unnamed;

import java.util.Comparator;

public final class ItemSortComparator implements Comparator {
    public static final ItemSortComparator INSTANCE = new ItemSortComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        AdLoaderUtil first = (AdLoaderUtil) obj;
        AdLoaderUtil second = (AdLoaderUtil) obj2;
        // Higher score first; on equal score, higher priority value first; equal in both is a tie
        int byScore = Double.compare(second.entry.getScore(), first.entry.getScore());
        return byScore != 0 ? byScore : Integer.compare(second.getPriority(), first.getPriority());
    }
}
