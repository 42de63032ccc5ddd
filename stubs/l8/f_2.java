// Stand-in for Firebase datatransport's Uploader (shrunk name f_2): the event store (c) and health-metrics store (i) it reads; nothing is uploaded here.
package l8;

public final class f_2 {
    public final m8.t_2 c;
    public final m8.d_2 i;

    public f_2(m8.t_2 store) {
        this.c = store;
        this.i = store;
    }
}
