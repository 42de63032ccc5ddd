/*
 * c() defers the call provider.c.f(context) until it is asked for. invoke treats the second field
 * as an Exception and passes it, with the listener, to a_2.T.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.l.p_2;

import l8.f_2;

public final class v0_2 implements p_2.a_2, n8.a_2.a_3 {
    public final Object c;
    public final Object d;

    public v0_2(Object first, Object second) {
        this.c = first;
        this.d = second;
    }

    @Override
    public final Object c() {
        f_2 provider = (f_2) this.c;
        e8.p_2 context = (e8.p_2) this.d;
        return provider.c.f(context);
    }

    @Override
    public final void invoke(Object listener) {
        a_2.T((b_2.a_2) c, (Exception) d, (b_2) listener);
    }
}
