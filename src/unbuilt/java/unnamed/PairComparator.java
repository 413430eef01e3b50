/*
 * Declares a yes-or-no test over two ad items, both marked non-null.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface PairComparator {
    boolean compare(@NotNull AdItem adItem0, @NotNull AdItem adItem1);
}
