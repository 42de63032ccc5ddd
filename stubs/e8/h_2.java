// Stand-in for Firebase datatransport's generated EventInternal (shrunk name h_2) and its builder (b_2, whose b is the event's code);
// nothing reads an event's values back, so the builder keeps none but the b that the app's code sets.
package e8;

public final class h_2 extends l_2 {
    public static final class b_2 extends l_2.a_2 {
        public Integer b;

        @Override
        public l_2.a_2 f(String transportName) {
            return this;
        }

        @Override
        public l_2.a_2 e(long eventMillis) {
            return this;
        }

        @Override
        public l_2.a_2 g(long uptimeMillis) {
            return this;
        }

        @Override
        public l_2.a_2 d(k_2 payload) {
            return this;
        }

        @Override
        public l_2 b() {
            return new h_2();
        }
    }
}
