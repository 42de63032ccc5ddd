// Stand-in for AdMob's future callbacks (play-services-ads, shrunk name cb): the named task is logged.
package com.google.android.gms.internal.ads;

public final class cb_2 {
    public static void b(xx1 task, String name) {
        i80.f(name + " done");
    }
}
