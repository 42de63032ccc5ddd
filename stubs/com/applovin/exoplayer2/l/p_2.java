// Stand-in for the ListenerSet of the player AppLovin's SDK carries (shrunk name p_2): an event told to one listener (a_2), and the
// notice after an iteration (b_2) with the flags of the events that came together.
package com.applovin.exoplayer2.l;

public final class p_2 {
    public interface a_2<T> {
        void invoke(T listener);
    }

    public interface b_2<T> {
        void invoke(T listener, m flags);
    }
}
