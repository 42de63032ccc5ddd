// Stand-in for AdMob's AdapterStatus (play-services-ads): the states a mediation adapter reports.
package com.google.android.gms.ads.initialization;

public interface AdapterStatus {
    enum State {
        NOT_READY,
        READY
    }
}
