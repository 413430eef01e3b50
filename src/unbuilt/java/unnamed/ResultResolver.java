/*
 * Maps a non-null raw result to a resolved result, or to null.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ResultResolver {

    @Nullable
    ResolvedResult resolve(@NotNull RawResult rawResult);
}
