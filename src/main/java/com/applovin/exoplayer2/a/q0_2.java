/*
 * Answers whether any stored event exists for a context, or forwards a listener callback to
 * a_2.d0. Each method casts the two constructor arguments to its own types, so an instance only
 * works through the interface matching what it was built with; any other call fails on a cast.
 */
package com.applovin.exoplayer2.a;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.applovin.exoplayer2.l.p_2;

import m8.t_2;

public final class q0_2 implements p_2.a_2, t_2.b_2 {
    public final Object c;
    public final Object d;

    public q0_2(Object first, Object second) {
        this.c = first;
        this.d = second;
    }

    @Override
    public final Object apply(Object obj) {
        t_2 store = (t_2) this.c;
        e8.p_2 context = (e8.p_2) this.d;
        SQLiteDatabase sqliteDatabase = (SQLiteDatabase) obj;
        b8.a_2 sentinel = t_2.h;
        Long contextId = store.o(sqliteDatabase, context);
        Boolean hasEvents;
        // With no id for the context, no event row can reference it, so the query is skipped and
        // the answer is false.
        if (contextId == null) {
            hasEvents = Boolean.FALSE;
        } else {
            Cursor cursor = store.n().rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{contextId.toString()});
            try {
                hasEvents = cursor.moveToNext();
            } finally {
                cursor.close();
            }
        }
        return hasEvents;
    }

    @Override
    public final void invoke(Object obj) {
        a_2.d0((b_2.a_2) c, (com.applovin.exoplayer2.g.a_2) d, (b_2) obj);
    }
}
