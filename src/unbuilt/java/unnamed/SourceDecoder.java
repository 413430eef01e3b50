package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

public interface SourceDecoder<T, Z> {
    /**
     * Whether this decoder can decode the given source.
     */
    boolean handles(@NonNull T source, @NonNull LoadOptions options) throws IOException;

    /**
     * Decodes the given source at the requested width and height.
     */
    @Nullable
    AdResult<Z> decode(@NonNull T source, int width, int height, @NonNull LoadOptions options) throws IOException;
}
