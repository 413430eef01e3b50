/*
 * Holds the image header parsers together with a content querier, a key-value store and a content
 * resolver, all fixed at construction.
 */
package unnamed;

import android.content.ContentResolver;

import com.bumptech.glide.load.ImageHeaderParser;

import java.util.List;

public class HeaderParserReader {

    /**
     * Static, so every HeaderParserReader shares this one lock object.
     */
    public static final LockObject lock = new LockObject();
    public final ContentQuerier streamParser;
    public final KeyValueStore arrayPool;
    public final ContentResolver contentResolver;
    public final List<ImageHeaderParser> parsers;


    public HeaderParserReader(
            List<ImageHeaderParser> parsers,
            ContentQuerier streamParser,
            KeyValueStore byteArrayPool,
            ContentResolver contentResolver) {
        this.streamParser = streamParser;
        this.arrayPool = byteArrayPool;
        this.contentResolver = contentResolver;
        this.parsers = parsers;
    }
}
