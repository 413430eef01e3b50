/*
 * Holds a log tag made of this class's simple name plus "#".
 */
package unnamed;

/**
 * Tags for log
 */

public final class LogTags {
    public static final String TAG_PREFIX = LogTags.class.getSimpleName() + "#";

    public static final String TAG = TAG_PREFIX;
}
