// Stand-in for Firebase encoders' ObjectEncoder (firebase-encoders, under the name the app's code uses):
// writes one object's fields into the context it is given.
package encoders;

import java.io.IOException;

public interface ObjectEncoder<T> {
    void encode(T value, Object context) throws IOException;
}
