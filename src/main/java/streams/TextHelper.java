/*
 * Closes a Closeable and drops any IOException, but a null argument still throws.
 */
package streams;

import java.io.Closeable;
import java.io.IOException;

public final class TextHelper {

    public static void closeQuietly(Closeable closeable) {
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
