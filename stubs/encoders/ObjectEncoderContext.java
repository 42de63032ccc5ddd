// Stand-in for Firebase encoders' ObjectEncoderContext (firebase-encoders, under the name the app's code uses).
package encoders;

import java.io.IOException;

public interface ObjectEncoderContext {
    ObjectEncoderContext add(FieldDescriptor field, Object value) throws IOException;
}
