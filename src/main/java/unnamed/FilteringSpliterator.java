/*
 * Wraps another Spliterator and passes on only the elements the predicate accepts. The wrapper is
 * its own Consumer: tryAdvance hands itself to the source, accept parks each element in current,
 * and the filter then tests that parked value. Splits are wrapped the same way, so every part
 * filters with the same predicate.
 */
package unnamed;

import java.util.Comparator;
import java.util.Objects;
import java.util.Spliterator;
import java.util.function.Consumer;
import java.util.function.Predicate;

/**
 * 负责把 main spliterator 中元素过滤，只返回符合 filter 条件的元素
 */
public class FilteringSpliterator
        implements Spliterator, Consumer {
    public final Spliterator source;
    public final Predicate filter;
    public Object current;

    public FilteringSpliterator(Spliterator spliterator, Predicate predicate) {
        source = spliterator;
        filter = predicate;
        current = null;
    }

    @Override
    public void accept(Object obj) {
        current = obj;
    }

    @Override
    public int characteristics() {
        // Keeps only the DISTINCT, SORTED, ORDERED and NONNULL bits of the source, dropping SIZED
        // and SUBSIZED because filtering makes the exact count unknown.
        return source.characteristics() & 0x115;
    }

    @Override
    public long estimateSize() {
        // Assumes about half the elements pass, so a source estimate of 100 becomes 50.
        return source.estimateSize() / 2L;
    }

    @Override
    public Comparator getComparator() {
        return source.getComparator();
    }

    @Override
    public boolean tryAdvance(Consumer action) {
        // Skips rejected elements and returns true after the first accepted one, or false once the
        // source runs out. The finally block clears current on every path, including when the
        // filter or action throws, so no element stays referenced.
        while (source.tryAdvance(this)) {
            try {
                if (!filter.test(current)) {
                    continue;
                }
                action.accept(current);
            } finally {
                current = null;
            }
            return true;
        }
        return false;
    }

    @Override
    public Spliterator trySplit() {
        Spliterator trySplit = source.trySplit();
        // Returns null when the source will not split, and requireNonNull throws
        // NullPointerException for a null filter.
        return trySplit != null ? new FilteringSpliterator(trySplit, Objects.requireNonNull(filter)) : null;
    }
}
