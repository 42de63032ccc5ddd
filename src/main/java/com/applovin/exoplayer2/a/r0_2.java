/*
 * Turns each row of an event cursor into an event made with l_2's builder and adds it, paired with
 * its row id and the context, to the caller's list. Payloads come from the row itself or are
 * rebuilt from chunks in a second table. The result reaches the caller only through the list,
 * since apply returns null; invoke instead passes the three fields on to a_2.F.
 */
package com.applovin.exoplayer2.a;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.applovin.exoplayer2.l.p_2;
import com.applovin.exoplayer2.v_2;

import e8.h_2;
import e8.k_2;
import e8.l_2;

import java.util.List;

import m8.t_2;

public final class r0_2 implements p_2.a_2, t_2.b_2 {
    public final Object c;
    public final Object d;
    public final Object e;

    public r0_2(Object first, Object second, Object third) {
        this.c = first;
        this.d = second;
        this.e = third;
    }

    @Override
    public final Object apply(Object obj) {
        t_2 store = (t_2) this.c;
        List events = (List) this.d;
        e8.p_2 context = (e8.p_2) this.e;
        Cursor cursor = (Cursor) obj;
        b8.a_2 sentinel = t_2.h;
        while (cursor.moveToNext()) {
            long eventId = cursor.getLong(0);
            int inlineValue = cursor.getInt(7);
            // Column 7 is a flag: any nonzero value means the payload bytes sit in column 5 of
            // this same row.
            boolean inline = inlineValue != 0;
            l_2.a_2 builder = l_2.a();
            builder.f(cursor.getString(1));
            builder.e(cursor.getLong(2));
            builder.g(cursor.getLong(3));
            if (inline) {
                String encodingName = cursor.getString(4);
                // A null encoding name falls back to the shared default t_2.h, here and in the
                // chunked branch below.
                builder.d(new k_2(encodingName == null ? t_2.h : new b8.a_2(encodingName), cursor.getBlob(5)));
            } else {
                // Payload is stored in chunks in a separate table
                String encodingName = cursor.getString(4);
                b8.a_2 encoding = encodingName == null ? t_2.h : new b8.a_2(encodingName);
                SQLiteDatabase sqliteDatabase = store.n();
                String[] columns = new String[]{"bytes"};
                String[] selectionArgs = new String[]{String.valueOf(eventId)};
                // Ordering by sequence_num keeps the chunks in write order before y0_2.g joins
                // them, so chunks of 3 and 2 bytes become one 5-byte payload.
                Cursor payloadCursor = sqliteDatabase.query("event_payloads", columns, "event_id = ?", selectionArgs, null, null, "sequence_num");
                byte[] bytes = (byte[]) t_2.t(payloadCursor, y0_2.g);
                k_2 payload = new k_2(encoding, bytes);
                builder.d(payload);
            }
            // Column 6 may be SQL NULL; the builder's b field is then left unset instead of
            // receiving the 0 that getInt would return.
            if (!cursor.isNull(6)) {
                Integer sequence = cursor.getInt(6);
                ((h_2.b_2) builder).b = sequence;
            }
            l_2 event = builder.b();
            events.add(new m8.b_2(eventId, context, event));
        }
        return null;
    }

    @Override
    public final void invoke(Object listener) {
        a_2.F((b_2.a_2) c, (v_2) d, (com.applovin.exoplayer2.c.h_2) e, (b_2) listener);
    }
}
