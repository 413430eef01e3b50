/*
 * Stores downloaded streams as files, named by a key-to-name generator, in a cache directory or,
 * when that cannot be created, a fallback directory. get only resolves the path and does not check
 * that the file exists. put writes through a temporary file that is renamed into place only after
 * a complete copy.
 */
package unnamed;

import android.graphics.Bitmap;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class BaseFileCache implements DiskCache {

    public static final Bitmap.CompressFormat defaultCompressFormat = Bitmap.CompressFormat.PNG;
    private static final int defaultBufferSize = 32 * 1024; // 32 Kb

    public final File cacheDir;
    public final File fallbackDir;
    public final FileNameGenerator fileNameGenerator;

    /**
     * Size in bytes of both the output buffer and the chunk size passed to the stream copy in put;
     * defaults to 32 KB.
     */
    public int bufferSize = defaultBufferSize;

    public Bitmap.CompressFormat compressFormat = defaultCompressFormat;
    public int compressQuality = 100;

    public BaseFileCache(File cacheDir, File fallbackDir, FileNameGenerator fileNameGenerator) {
        if (cacheDir == null) {
            throw new IllegalArgumentException("cacheDir argument must be not null");
        }
        if (fileNameGenerator == null) {
            throw new IllegalArgumentException("fileNameGenerator argument must be not null");
        }
        this.cacheDir = cacheDir;
        this.fallbackDir = fallbackDir;
        this.fileNameGenerator = fileNameGenerator;
    }

    /**
     * Returns file for cached data, placed in the fallback directory when the cache directory
     * can not be created.
     */
    public File getCacheFile(String key) {
        String fileName = fileNameGenerator.generate(key);
        File dir = cacheDir;
        // The fallback is used only when the cache directory is missing and cannot be made, and
        // the fallback is non-null and exists or can be made; otherwise the path still points into
        // cacheDir.
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            if (fallbackDir != null && (fallbackDir.exists() || fallbackDir.mkdirs())) {
                dir = fallbackDir;
            }
        }
        return new File(dir, fileName);
    }

    @Override
    public File get(String key) {
        return getCacheFile(key);
    }

    @Override
    public boolean put(String key, InputStream imageStream, ProgressListener listener) throws IOException {
        File file = getCacheFile(key);
        // The temporary path is built from the target file plus a ".tmp" suffix, so a partly
        // written file never takes the final name.
        File tmpFile = new File(StringConcat.appendFileAndBuild(file, new StringBuilder(), ".tmp"));
        boolean loaded = false;
        try {
            OutputStream os = new BufferedOutputStream(new FileOutputStream(tmpFile), bufferSize);
            try {
                loaded = AdLoaderHelper.Helper.copyStream(imageStream, os, listener, bufferSize);
            } finally {
                try {
                    os.close();
                } catch (Exception e) { /* Do nothing */ }
            }
        } finally {
            // A failed rename also counts as failure, and any failure, including an exception
            // thrown by the copy, deletes the temporary file; put returns true only when the data
            // reached the final name.
            if (loaded && !tmpFile.renameTo(file)) {
                loaded = false;
            }
            if (!loaded) {
                tmpFile.delete();
            }
        }
        return loaded;
    }

}
