// Stand-in for Firebase datatransport's generated EventInternal (shrunk name h_2) and its builder (b_2, whose b is the event's code).
package e8;

public final class h_2 extends l_2 {
    public final String transportName;
    public final Integer code;
    public final k_2 payload;
    public final long eventMillis;
    public final long uptimeMillis;

    h_2(String transportName, Integer code, k_2 payload, long eventMillis, long uptimeMillis) {
        this.transportName = transportName;
        this.code = code;
        this.payload = payload;
        this.eventMillis = eventMillis;
        this.uptimeMillis = uptimeMillis;
    }

    public static final class b_2 extends l_2.a_2 {
        public String a;
        public Integer b;
        public k_2 c;
        public long d;
        public long e;

        @Override
        public l_2.a_2 f(String transportName) {
            a = transportName;
            return this;
        }

        @Override
        public l_2.a_2 e(long eventMillis) {
            d = eventMillis;
            return this;
        }

        @Override
        public l_2.a_2 g(long uptimeMillis) {
            e = uptimeMillis;
            return this;
        }

        @Override
        public l_2.a_2 d(k_2 payload) {
            c = payload;
            return this;
        }

        @Override
        public l_2 b() {
            return new h_2(a, b, c, d, e);
        }
    }
}
