/*
 * Reads an image's orientation from a stream through Glide's ImageHeaderParser, which takes its
 * buffers from the given array pool.
 */
package unnamed;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.IOException;
import java.io.InputStream;

public class StreamOrientationReader implements ImageOrientationReader {
    public final InputStream stream;
    public final ArrayPool arrayPool;

    public StreamOrientationReader(InputStream stream, ArrayPool arrayPool) {
        this.stream = stream;
        this.arrayPool = arrayPool;
    }

    @Override
    public int readOrientation(ImageHeaderParser parser) throws IOException {
        try {
            return parser.getOrientation(stream, arrayPool);
        } finally {
            // Runs whether parsing succeeds or throws, returning the stream to its last mark so a
            // later reader starts from there.
            stream.reset();
        }
    }
}
