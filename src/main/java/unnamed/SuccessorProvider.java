/*
 * Returns the successors of a node as a non-null iterable.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface SuccessorProvider<N> {

    @NotNull
    Iterable<? extends N> getSuccessors(N node);
}
