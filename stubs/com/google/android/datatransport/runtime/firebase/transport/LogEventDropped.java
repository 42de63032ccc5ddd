// Stand-in for Firebase datatransport's LogEventDropped: the reason events of a log source were dropped.
package com.google.android.datatransport.runtime.firebase.transport;

public final class LogEventDropped {
    public enum Reason {
        INVALID_PAYLOD
    }
}
