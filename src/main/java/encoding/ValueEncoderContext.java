/*
 * Context for a single value. It writes one string or boolean to the shared b_2 output under the
 * descriptor in fieldName and passes skipDefault along. valueSet allows one encode per instance; a
 * second call of either kind throws EncodingException.
 */
package encoding;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.proto.b_2;

import encoders.FieldDescriptor;
import encoders.ValueContext;

import java.io.IOException;

public class ValueEncoderContext implements ValueContext {
  public final b_2 output;
  /**
   * The caller sets this before encoding, and each write reads it.
   */
  public FieldDescriptor fieldName;
  public boolean valueSet = false;
  public boolean skipDefault = false;

  public ValueEncoderContext(b_2 output) {
    this.output = output;
  }

  @Override
  public ValueContext encodeString(String string) throws IOException {
    if (valueSet) {
      throw new EncodingException(
          "Cannot encode a second value in the ValueEncoderContext");
    }
    valueSet = true;
    output.g(fieldName, string, skipDefault);
    return this;
  }

  @Override
  public ValueContext encodeBoolean(boolean n) throws IOException {
    if (valueSet) {
      throw new EncodingException(
          "Cannot encode a second value in the ValueEncoderContext");
    }
    valueSet = true;
    // Booleans are written as the integers 1 and 0.
    output.d(fieldName, n ? 1 : 0, skipDefault);
    return this;
  }
}
