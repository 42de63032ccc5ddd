// Stand-in for Firebase datatransport's PersistedEvent (shrunk name b_2), made from a stored event's row id, backend and
// event; nothing reads them back.
package m8;

public final class b_2 {
    public b_2(long id, e8.p_2 context, e8.l_2 event) {
    }
}
