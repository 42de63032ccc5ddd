// Stand-in for AdMob's future type (play-services-ads, shrunk name xx1): a task that is done when made.
package com.google.android.gms.internal.ads;

public final class xx1 {
}
