/*
 * Lets Glide reuse a ByteBuffer as decoder input: the factory wraps each buffer in a rewinder, and
 * every rewindAndGet hands back that same buffer with its read position reset to the start.
 * Cleanup has nothing to release, because the rewinder owns no resources apart from the buffer it
 * was given.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.data.DataRewinder;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * A rewinder for {@link ByteBuffer}s.
 */
public class ByteBufferRewinder implements DataRewinder {
  public final ByteBuffer buffer;

  public ByteBufferRewinder(ByteBuffer buffer) {
    this.buffer = buffer;
  }

  /**
   * Only the position is reset, so the limit stays put and a second read covers the same bytes.
   * The call goes through Buffer so that it binds to Buffer.position(int), which exists on every
   * Java version.
   */
  @Override
  @NonNull
  public Object rewindAndGet() throws IOException {
    ((Buffer) buffer).position(0);
    return buffer;
  }

  @Override
  public void cleanup() {
    // Do nothing.
  }

  /**
   * Factory for producing {@link ByteBufferRewinder}s from {@link ByteBuffer}s.
   */
  public static class ByteBufferRewinderFactory implements DataRewinder.Factory {
    @Override
    @NonNull
    public DataRewinder build(Object data) {
      // A ClassCastException is thrown here if data is not a ByteBuffer; getDataClass tells Glide
      // which inputs this factory accepts.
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
