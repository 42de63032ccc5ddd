// Stand-in for Firebase components' Deferred (shrunk name a_2): its handler (a_3) hears when the component becomes available.
package mc;

public interface a_2<T> {
    interface a_3<T> {
        void a(b_2<T> provider);
    }
}
