package com.google.android.gms.internal.ads;

/**
 * Stands in for a task type of the Google Mobile Ads library that eq0 callbacks run.
 */
public interface rq0 {
    void t();
}
