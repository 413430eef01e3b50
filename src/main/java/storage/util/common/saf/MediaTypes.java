/*
 * Classifies a path by its lowercased extension: MimeTypeMap supplies the MIME type, and two fixed
 * lists decide whether it is an image or a video.
 */
package storage.util.common.saf;

import android.webkit.MimeTypeMap;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * MIME type and media kind of a file, told by the extension of its path.
 */
public final class MediaTypes {
    private static final List<String> IMAGES = Arrays.asList("jpg", "jpeg", "png", "webp", "bmp", "heic", "heif");
    private static final List<String> VIDEOS = Arrays.asList("mp4", "mkv", "webm", "avi", "3gp", "mov", "m4v", "flv", "wmv", "mpg", "mpeg", "ts");

    private static String extension(String path) {
        int dot = path.lastIndexOf('.');
        // Gives "" when there is no dot or the last dot lies in a folder name: "/a.b/c" yields "",
        // while "/a/C.JPG" yields "jpg".
        return dot < 0 || dot < path.lastIndexOf('/') ? "" : path.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    /** "" when the extension is unknown. */
    public static String getMimeTypeFromPath(String path) {
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension(path));
        return type == null ? "" : type;
    }

    public static boolean isImageFile(String path) {
        return IMAGES.contains(extension(path));
    }

    public static boolean isVideoFile(String path) {
        return VIDEOS.contains(extension(path));
    }
}
