// Stand-in for Firebase datatransport's SQLite event store (shrunk name t_2): backends, events and payload chunks in a
// SQLite database, read through the app's merged lambdas, and counts of dropped events. Nothing here sends events.
package m8;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.applovin.exoplayer2.a.q0_2;
import com.applovin.exoplayer2.a.r0_2;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class t_2 implements d_2 {
    public static final b8.a_2 h = new b8.a_2("proto");

    private final SQLiteDatabase db;
    private final Map<String, Long> dropped = new HashMap<>();

    public t_2(SQLiteDatabase db) {
        this.db = db;
        db.execSQL("CREATE TABLE IF NOT EXISTS transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS events (_id INTEGER PRIMARY KEY, context_id INTEGER NOT NULL, transport_name TEXT,"
                + " timestamp_ms INTEGER, uptime_ms INTEGER, payload_encoding TEXT, payload BLOB, code INTEGER, inline INTEGER DEFAULT 1)");
        db.execSQL("CREATE TABLE IF NOT EXISTS event_payloads (sequence_num INTEGER, event_id INTEGER, bytes BLOB)");
    }

    public SQLiteDatabase n() {
        return db;
    }

    /** The row id of the context's backend, or null when it has none. */
    public Long o(SQLiteDatabase database, e8.p_2 context) {
        Cursor cursor = database.rawQuery("SELECT _id FROM transport_contexts WHERE backend_name = ?", new String[]{context.backendName});
        return t(cursor, c -> c.moveToNext() ? c.getLong(0) : null);
    }

    public static <T> T t(Cursor cursor, b_2<Cursor, T> function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    /** Whether events of the context wait to be sent. */
    public boolean F(e8.p_2 context) {
        return (Boolean) new q0_2(this, context).apply(db);
    }

    /** The events of the context that wait to be sent. */
    public List<m8.b_2> f(e8.p_2 context) {
        List<m8.b_2> events = new ArrayList<>();
        Long contextId = o(db, context);
        if (contextId != null) {
            t(db.rawQuery("SELECT _id, transport_name, timestamp_ms, uptime_ms, payload_encoding, payload, code, inline FROM events WHERE context_id = ?",
                    new String[]{contextId.toString()}), new r0_2(this, events, context));
        }
        return events;
    }

    @Override
    public synchronized Object b() {
        return new HashMap<>(dropped);
    }

    @Override
    public synchronized void k(long count, LogEventDropped.Reason reason, String logSource) {
        dropped.merge(logSource, count, Long::sum);
        Log.i("TransportRuntime", count + " events of " + logSource + " dropped: " + reason);
    }

    public interface b_2<T, U> {
        U apply(T input);
    }
}
