/*
 * Defers a call: c() asks the object in the provider's c field for its F result for the stored
 * context. invoke instead passes both fields and the listener to a_2.G.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.c.e_2;
import com.applovin.exoplayer2.l.p_2;

import l8.f_2;

public final class t0_2 implements p_2.a_2, n8.a_2.a_3 {
    public final Object c;
    public final Object d;

    public t0_2(Object first, Object second) {
        this.c = first;
        this.d = second;
    }

    @Override
    public final Object c() {
        f_2 provider = (f_2) this.c;
        e8.p_2 context = (e8.p_2) this.d;
        return provider.c.F(context);
    }

    @Override
    public final void invoke(Object listener) {
        a_2.G((b_2.a_2) c, (e_2) d, (b_2) listener);
    }
}
