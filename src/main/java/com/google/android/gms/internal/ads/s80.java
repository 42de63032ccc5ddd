package com.google.android.gms.internal.ads;

/**
 * A placement: its name keys its order in the remote ad config ("AD_INTERSTITIAL", "I_Main", ...).
 */
public final class s80 {
    public final String c;

    public s80(String name) {
        this.c = name;
    }
}
