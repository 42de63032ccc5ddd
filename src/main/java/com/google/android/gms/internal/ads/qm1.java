package com.google.android.gms.internal.ads;

/**
 * Holds an int value.
 */
public final class qm1 {
    public final int a;

    public qm1(int a) {
        this.a = a;
    }
}
