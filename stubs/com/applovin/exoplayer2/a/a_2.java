// Stand-in for the analytics collector of the player AppLovin's SDK carries (shrunk name a_2): each of these tells a
// listener of one event.
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.c.e_2;
import com.applovin.exoplayer2.c.h_2;
import com.applovin.exoplayer2.l.m;
import com.applovin.exoplayer2.v_2;

/**
 * Eight methods pass their event time and details to the listener's catch-all onEvent, and i0
 * passes its flags to onEvents; nothing is kept between calls.
 */
public final class a_2 {
    public static void d0(b_2.a_2 time, com.applovin.exoplayer2.g.a_2 metadata, b_2 listener) {
        listener.onEvent(time, metadata);
    }

    public static void F(b_2.a_2 time, v_2 format, h_2 evaluation, b_2 listener) {
        listener.onEvent(time, format, evaluation);
    }

    public static void j0(b_2.a_2 time, e_2 counters, b_2 listener) {
        listener.onEvent(time, counters);
    }

    public static void G(b_2.a_2 time, e_2 counters, b_2 listener) {
        listener.onEvent(time, counters);
    }

    public static void T(b_2.a_2 time, Exception error, b_2 listener) {
        listener.onEvent(time, error);
    }

    public static void x(b_2.a_2 time, Exception error, b_2 listener) {
        listener.onEvent(time, error);
    }

    public static void p(b_2.a_2 time, b_2 listener) {
        listener.onEvent(time);
    }

    public static void P(b_2.a_2 time, b_2 listener) {
        listener.onEvent(time);
    }

    public static void i0(b_2 listener, m flags) {
        listener.onEvents(flags);
    }
}
