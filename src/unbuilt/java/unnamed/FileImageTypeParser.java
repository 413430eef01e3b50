package unnamed;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.FileInputStream;
import java.io.IOException;

public class FileImageTypeParser implements ImageTypeParser {
    public final FileDescriptorSource descriptorSource;
    public final KeyValueStore bufferPool;

    public FileImageTypeParser(FileDescriptorSource fileDescriptorSource, KeyValueStore arrayPool) {
        this.descriptorSource = fileDescriptorSource;
        this.bufferPool = arrayPool;
    }

    @Override
    public ImageHeaderParser.ImageType parseImageType(ImageHeaderParser imageHeaderParser) throws IOException {
        RecyclableBufferedInputStream recyclableBufferedInputStream = null;
        ImageHeaderParser.ImageType imageType;
        try {
            recyclableBufferedInputStream = new RecyclableBufferedInputStream(new FileInputStream(this.descriptorSource.getDescriptor().getFileDescriptor()), this.bufferPool);
            imageType = imageHeaderParser.getType(recyclableBufferedInputStream);
        } catch (Throwable th) {
            if (recyclableBufferedInputStream != null) {
                try {
                    recyclableBufferedInputStream.close();
                } catch (IOException unused) {
                }
            }
            this.descriptorSource.getDescriptor();
            throw th;
        }
        try {
            recyclableBufferedInputStream.close();
        } catch (IOException unused2) {
        }
        this.descriptorSource.getDescriptor();
        return imageType;
    }
}
