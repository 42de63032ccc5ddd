package com.google.android.gms.internal.ads;

import android.content.Context;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Stands in for the Google Mobile Ads library's wait for an ad answer. No ad service is asked, so no answer
 * ever arrives in d, and a waiter falls back to the empty answer of a().
 */
public final class iq1 {
    public final BlockingQueue<f9_2> d = new LinkedBlockingQueue<>();

    public iq1(Context context, String adUnitId, String loadRnd) {
    }

    public static f9_2 a() {
        return new f9_2();
    }
}
