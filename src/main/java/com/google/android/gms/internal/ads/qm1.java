package com.google.android.gms.internal.ads;

/**
 * An int holder that the app creates; nothing reads the value back.
 */
public final class qm1 {
    public qm1(int a) {
    }
}
