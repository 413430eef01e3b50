/*
 * Combiner that merges two ImmutableBiMap builders by adding the second's entries into the first
 * and returning the first, now mutated.
 */
package unnamed;

import com.google.common.collect.ImmutableBiMap;

import java.util.function.BinaryOperator;

public final class BiMapMerger implements BinaryOperator {

    public static final BiMapMerger INSTANCE = new BiMapMerger();

    @Override
    public final Object apply(Object first, Object second) {
        ImmutableBiMap.Builder builder = (ImmutableBiMap.Builder) first;
        builder.combine((ImmutableBiMap.Builder) second);
        return builder;
    }
}
