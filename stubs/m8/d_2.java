// Stand-in for Firebase datatransport's ClientHealthMetricsStore (shrunk name d_2): counts of dropped events by log source.
package m8;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

public interface d_2 {
    /** The dropped-event counts so far. */
    Object b();

    void k(long count, LogEventDropped.Reason reason, String logSource);
}
