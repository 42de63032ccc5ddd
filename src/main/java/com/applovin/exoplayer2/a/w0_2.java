/*
 * Reports dropped events from a map of counts, or forwards a listener and an exception to a_2.x,
 * depending on which interface method is called on the stored pair.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.l.p_2;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

import java.util.Map;
import java.util.Set;

import l8.f_2;

public final class w0_2 implements p_2.a_2, n8.a_2.a_3 {
    public final Object c;
    public final Object d;

    public w0_2(Object first, Object second) {
        this.c = first;
        this.d = second;
    }

    @Override
    public final Object c() {
        f_2 reporter = (f_2) this.c;
        Map counts = (Map) this.d;
        // Each entry maps a string key to an Integer count; each entry makes one k call with the
        // INVALID_PAYLOD reason, and an empty map makes none.
        for (Map.Entry entry : (Set<Map.Entry>) counts.entrySet()) {
            reporter.i.k(((Integer) entry.getValue()).intValue(), LogEventDropped.Reason.INVALID_PAYLOD, (String) entry.getKey());
        }
        return null;
    }

    @Override
    public final void invoke(Object listener) {
        a_2.x((b_2.a_2) c, (Exception) d, (b_2) listener);
    }
}
