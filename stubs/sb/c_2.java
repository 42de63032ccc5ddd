// Stand-in for Firebase Crashlytics' deferred proxy of its native component (shrunk name c_2): b holds the component once available.
package sb;

import java.util.concurrent.atomic.AtomicReference;

public final class c_2 {
    public final AtomicReference<a_2> b = new AtomicReference<>();
}
