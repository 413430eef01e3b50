/*
 * Acts as a shared BinaryOperator that casts both arguments to ImmutableSortedMap.OooO0o0, calls
 * oOooO0o0 on the first with the second, and returns the first.
 */
package unnamed;

import com.google.common.collect.ImmutableSortedMap;

import java.util.function.BinaryOperator;

public final class SortedMapMerger
        implements BinaryOperator {
    public static final SortedMapMerger INSTANCE = new SortedMapMerger();

    @Override
    public final Object apply(Object a, Object b) {
        ImmutableSortedMap.OooO0o0 first = (ImmutableSortedMap.OooO0o0) a;
        // The first argument is changed in place and returned, so no new object is built, and
        // arguments of any other type throw ClassCastException.
        first.oOooO0o0((ImmutableSortedMap.OooO0o0) b);
        return first;
    }
}
