// Stand-in for Firebase datatransport's SynchronizationGuard (shrunk name a_2): its critical section (a_3), the work run under the guard.
package n8;

public interface a_2 {
    interface a_3<T> {
        T c();
    }
}
