/*
 * Keeps registries of object encoders and value encoders plus a fallback, and encodes one root
 * object into an OutputStream. encode wraps the stream, both registries and the fallback in a new
 * b_2 context, then runs the object encoder registered for the root's runtime class. The
 * registries and the fallback are handed on to that context, not used directly here. The Builder
 * fills the registries.
 */
package encoding;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.proto.b_2;

import app.media.PathTextUtils;

import config.EncoderConfig;

import encoders.ObjectEncoder;
import encoders.ValueEncoder;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

public class ProtoEncoder {
  public final Map<Class<?>, ObjectEncoder<?>> encoders;
  public final Map<Class<?>, ValueEncoder<?>> valueEncoders;
  public final ObjectEncoder<Object> fallbackEncoder;

  public void encode(Object obj, OutputStream outputStream) throws IOException {
    Map<Class<?>, ObjectEncoder<?>> map = this.encoders;
    Map<Class<?>, ValueEncoder<?>> map2 = this.valueEncoders;
    ObjectEncoder<Object> fallback = this.fallbackEncoder;
    b_2 context = new b_2(outputStream, map, map2, fallback);
    // A null root writes nothing and throws nothing.
    if (obj != null) {
        // The lookup is by exact class, so a subclass of a registered type does not match and
        // reaches the exception below. The fallback is not consulted for the root.
        ObjectEncoder encoder = map.get(obj.getClass());
        if (encoder != null) {
            encoder.encode(obj, context);
            return;
        }
        throw new EncodingException(PathTextUtils.newBuilder("No encoder for ").append(obj.getClass()).toString());
    }
  }

  public ProtoEncoder(
      Map<Class<?>, ObjectEncoder<?>> encoders,
      Map<Class<?>, ValueEncoder<?>> valueEncoders,
      ObjectEncoder<Object> fallbackEncoder) {
    this.encoders = encoders;
    this.valueEncoders = valueEncoders;
    this.fallbackEncoder = fallbackEncoder;
  }

  public static final class Builder implements EncoderConfig {
    public final Map<Class<?>, ObjectEncoder<?>> encoders = new HashMap<>();
    public final Map<Class<?>, ValueEncoder<?>> valueEncoders = new HashMap<>();
    /**
     * The default fallback throws for any type that has no encoder.
     */
    public ObjectEncoder<Object> fallbackEncoder = FallbackEncoder.INSTANCE;

    @Override
    public EncoderConfig register(Class cls, ObjectEncoder encoder) {
      encoders.put(cls, encoder);
      // Registering an object encoder drops any value encoder for the same class, so only the
      // object encoder is kept. The builder is returned for chaining.
      valueEncoders.remove(cls);
      return this;
    }
  }
}
