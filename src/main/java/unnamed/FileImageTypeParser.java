/*
 * Reads the image type from a file behind a rewindable descriptor, using a pooled buffer for the
 * stream. The descriptor is rewound before the header is read and again afterwards, whether the
 * read succeeds or throws. Any later reader of the same descriptor therefore starts at the
 * beginning of the file.
 */
package unnamed;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.FileInputStream;
import java.io.IOException;

public class FileImageTypeParser implements ImageTypeParser {
    public final ParcelFileDescriptorRewinder descriptorSource;
    public final ArrayPool bufferPool;

    public FileImageTypeParser(ParcelFileDescriptorRewinder fileDescriptorSource, ArrayPool arrayPool) {
        this.descriptorSource = fileDescriptorSource;
        this.bufferPool = arrayPool;
    }

    @Override
    public ImageHeaderParser.ImageType parseImageType(ImageHeaderParser imageHeaderParser) throws IOException {
        RecyclableBufferedInputStream recyclableBufferedInputStream = null;
        ImageHeaderParser.ImageType imageType;
        try {
            // rewindAndGet puts the descriptor back at offset zero, so the header parser sees the
            // first bytes of the file even if an earlier reader moved the position.
            recyclableBufferedInputStream = new RecyclableBufferedInputStream(new FileInputStream(this.descriptorSource.rewindAndGet().getFileDescriptor()), this.bufferPool);
            imageType = imageHeaderParser.getType(recyclableBufferedInputStream);
        } catch (Throwable th) {
            // The stream is null if its construction threw. A close failure is swallowed so that
            // the original throwable is the one rethrown.
            if (recyclableBufferedInputStream != null) {
                try {
                    recyclableBufferedInputStream.close();
                } catch (IOException unused) {
                }
            }
            // The descriptor is rewound on the failure path as well, leaving it at the start for
            // the next reader.
            this.descriptorSource.rewindAndGet();
            throw th;
        }
        try {
            recyclableBufferedInputStream.close();
        } catch (IOException unused2) {
        }
        // The descriptor is rewound after a successful read, so the bytes consumed by getType do
        // not shift the next reader's position.
        this.descriptorSource.rewindAndGet();
        return imageType;
    }
}
