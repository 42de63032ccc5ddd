// Stand-in for Firebase datatransport's EventInternal (shrunk name l_2): an event waiting to be sent, and its builder.
package e8;

public abstract class l_2 {
    public static a_2 a() {
        return new h_2.b_2();
    }

    public abstract static class a_2 {
        public abstract a_2 f(String transportName);

        public abstract a_2 e(long eventMillis);

        public abstract a_2 g(long uptimeMillis);

        public abstract a_2 d(k_2 payload);

        public abstract l_2 b();
    }
}
