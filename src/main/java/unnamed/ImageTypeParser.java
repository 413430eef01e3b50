package unnamed;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;

/**
 * Reads an image type with a given {@link ImageHeaderParser}.
 */
public interface ImageTypeParser {

    ImageHeaderParser.ImageType parseImageType(ImageHeaderParser imageHeaderParser) throws IOException;
}
