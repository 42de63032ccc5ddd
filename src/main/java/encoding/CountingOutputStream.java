package encoding;

import java.io.OutputStream;

/**
 * An {@link OutputStream} that doesn't write to anything, it just keeps a counter of how many bytes
 * it has been asked to write.
 */
public final class CountingOutputStream extends OutputStream {
  public long byteCount = 0;

  @Override
  public void write(int b) {
    byteCount++;
  }

  @Override
  public void write(byte[] bytes) {
    byteCount += bytes.length;
  }

  @Override
  public void write(byte[] bytes, int off, int len) {
    // Same bounds rules as OutputStream.write. The (off + len) < 0 test catches int overflow, e.g.
    // off 1 with len Integer.MAX_VALUE.
    if ((off < 0) || (off > bytes.length) || (len < 0) ||
        ((off + len) > bytes.length) || ((off + len) < 0)) {
      throw new IndexOutOfBoundsException();
    }
    byteCount += len;
  }
}
