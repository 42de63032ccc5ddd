package com.google.android.gms.internal.ads;

/**
 * Gives a value.
 */
public interface yt1 {
    Object zza();
}
