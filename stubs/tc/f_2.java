// Stand-in for Firebase components' LibraryVersionComponent (shrunk name f_2): its version extractor (a_2) reads a library version from a context.
package tc;

public final class f_2 {
    public interface a_2<T> {
        String a(T context);
    }
}
