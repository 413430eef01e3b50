package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;

public interface SourceDecoder<T, Z> {
    /**
     * Whether this decoder can decode the given source.
     */
    boolean handles(@NonNull T source, @NonNull Options options) throws IOException;

    /**
     * Decodes the given source at the requested width and height.
     */
    @Nullable
    Resource<Z> decode(@NonNull T source, int width, int height, @NonNull Options options) throws IOException;
}
