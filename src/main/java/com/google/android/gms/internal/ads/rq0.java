package com.google.android.gms.internal.ads;

/**
 * A task that eq0 callbacks run.
 */
public interface rq0 {
    void t();
}
