// Stand-in for an AdMob feature flag (play-services-ads, shrunk name gr): whether ad debug logging may be
// switched on from the developer settings. It answers its default, off.
package com.google.android.gms.internal.ads;

public final class gr {
    public static final gr a = new gr();

    public Object e() {
        return Boolean.FALSE;
    }
}
