/*
 * Lets Glide read a local content URI as an AssetFileDescriptor: the base LocalUriFetcher calls
 * loadResource to open it read-only through the content resolver and later passes the same object
 * to close.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.data.LocalUriFetcher;

import java.io.FileNotFoundException;
import java.io.IOException;

public final class AssetFileDescriptorFetcher extends LocalUriFetcher {

    public AssetFileDescriptorFetcher(ContentResolver contentResolver, Uri uri) {
        super(contentResolver, uri);
    }

    @Override
    public Object loadResource(Uri uri, ContentResolver contentResolver)
            throws FileNotFoundException {
        AssetFileDescriptor fd = contentResolver.openAssetFileDescriptor(uri, "r");
        // A provider may return null instead of throwing, so null is turned into
        // FileNotFoundException and the caller sees the same failure as for a missing file.
        if (fd == null) {
            throw new FileNotFoundException("FileDescriptor is null for: " + uri);
        }
        return fd;
    }

    @Override
    public void close(Object data) throws IOException {
        ((AssetFileDescriptor) data).close();
    }

    @Override
    @NonNull
    public Class<AssetFileDescriptor> getDataClass() {
        return AssetFileDescriptor.class;
    }

}
