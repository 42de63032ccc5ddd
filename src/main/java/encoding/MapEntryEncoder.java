/*
 * Encodes a Map.Entry by adding its key under descriptor b_2.g and its value under b_2.h to the
 * given context. Both arguments are cast, so any other types throw ClassCastException.
 */
package encoding;

import com.google.firebase.encoders.proto.b_2;

import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;

import java.io.IOException;
import java.util.Map;

public final class MapEntryEncoder implements ObjectEncoder {
  public static final MapEntryEncoder INSTANCE = new MapEntryEncoder();

  @Override
  public final void encode(Object obj, Object obj1) throws IOException {
    final Map.Entry entry = (Map.Entry) obj;
    final ObjectEncoderContext context = (ObjectEncoderContext) obj1;
    context.add(b_2.g, entry.getKey());
    context.add(b_2.h, entry.getValue());
  }
}
