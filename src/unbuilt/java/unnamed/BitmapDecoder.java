/*
 * Contract for decoding an image load request into a Bitmap, failing with IOException.
 */
package unnamed;

import android.graphics.Bitmap;

import java.io.IOException;

public interface BitmapDecoder {
    Bitmap decode(ImageLoadInfo loadInfo) throws IOException;
}
