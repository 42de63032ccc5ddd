// Stand-in for the analytics listener of the player AppLovin's SDK carries (shrunk name b_2): hears of playback events
// with their time (a_2).
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.l.m;

public interface b_2 {
    default void onEvent(a_2 eventTime, Object... details) {
    }

    default void onEvents(m flags) {
    }

    /** When and where in the playback an event happened. */
    final class a_2 {
    }
}
