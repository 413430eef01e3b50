/*
 * Declares one method that reads an image orientation value from an ImageHeaderParser, which may
 * throw IOException.
 */
package unnamed;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;

public interface ImageOrientationReader {
  int readOrientation(ImageHeaderParser parser) throws IOException;
}
