package unnamed;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * A rewinder for {@link ByteBuffer}s.
 */
public class ByteBufferRewinder implements Resource {
  public final ByteBuffer buffer;

  public ByteBufferRewinder(ByteBuffer buffer) {
    this.buffer = buffer;
  }

  @Override
  @NonNull
  public Object rewind() throws IOException {
    ((Buffer) buffer).position(0);
    return buffer;
  }

  @Override
  public void release() {
    // Do nothing.
  }

  /**
   * Factory for producing {@link ByteBufferRewinder}s from {@link ByteBuffer}s.
   */
  public static class ByteBufferRewinderFactory implements Resource.ResourceFactory {
    @Override
    @NonNull
    public Resource build(Object data) {
      ByteBuffer buffer = (ByteBuffer) data;
      return new ByteBufferRewinder(buffer);
    }

    @NonNull
    @Override
    public Class<ByteBuffer> getDataClass() {
      return ByteBuffer.class;
    }
  }
}
