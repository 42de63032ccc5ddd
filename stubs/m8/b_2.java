// Stand-in for Firebase datatransport's PersistedEvent (shrunk name b_2): a stored event with its row id and backend.
package m8;

public final class b_2 {
    public final long id;
    public final e8.p_2 context;
    public final e8.l_2 event;

    public b_2(long id, e8.p_2 context, e8.l_2 event) {
        this.id = id;
        this.context = context;
        this.event = event;
    }
}
