/*
 * Builds a random 22-character URL-safe Base64 identifier from a random UUID, with the first
 * byte's top four bits forced to 0111.
 */
package app.installations;

import android.util.Base64;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.UUID;

public class FidGenerator {
  public static final byte FID_PREFIX_BITS = Byte.parseByte("01110000", 2);
  public static final byte FID_DATA_MASK = Byte.parseByte("00001111", 2);

  public String generateFid() {
    UUID uuid = UUID.randomUUID();
    ByteBuffer buffer = ByteBuffer.wrap(new byte[17]);

    buffer.putLong(uuid.getMostSignificantBits());
    buffer.putLong(uuid.getLeastSignificantBits());

    byte[] fidByteArray = buffer.array();
    // Saves the original first byte in the spare 17th slot before its high bits are overwritten on
    // the next line.
    fidByteArray[16] = fidByteArray[0];
    fidByteArray[0] = (byte) ((fidByteArray[0] & FID_DATA_MASK) | FID_PREFIX_BITS);

    // 17 bytes encode to 23 characters. Keeping 22 covers 132 bits, which includes the top four
    // bits of byte 16, that is, the original high nibble of byte 0.
    return new String(
            Base64.encode(fidByteArray, Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE),
            Charset.defaultCharset())
        .substring(0, 22);
  }
}
