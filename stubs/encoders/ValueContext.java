// Stand-in for Firebase encoders' ValueEncoderContext (firebase-encoders, under the name the app's code uses).
package encoders;

import java.io.IOException;

public interface ValueContext {
    ValueContext encodeString(String value) throws IOException;

    ValueContext encodeBoolean(boolean value) throws IOException;
}
