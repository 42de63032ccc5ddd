/*
 * Sends one value to two callbacks in turn, or forwards a listener to a_2.j0, depending on which
 * interface method is called on the stored pair.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.c.e_2;
import com.applovin.exoplayer2.l.p_2;

import qb.s_2;

public final class s0_2 implements p_2.a_2, mc.a_2.a_3 {
    public final Object c;
    public final Object d;

    public s0_2(Object first, Object second) {
        this.c = first;
        this.d = second;
    }

    @Override
    public void a(mc.b_2 value) {
        mc.a_2.a_3 first = (mc.a_2.a_3) this.c;
        mc.a_2.a_3 second = (mc.a_2.a_3) this.d;
        int marker = s_2.c;
        // The first callback gets the value before the second; if it throws, the second is not
        // called.
        first.a(value);
        second.a(value);
    }

    @Override
    public final void invoke(Object listener) {
        a_2.j0((b_2.a_2) c, (e_2) d, (b_2) listener);
    }
}
