// Stand-in for AdMob's updater of its debug-logging enablement (play-services-ads): records that the
// enablement was updated.
package debug;

import android.content.Context;

import com.google.android.gms.internal.ads.h80;
import com.google.android.gms.internal.ads.xx1;

public final class AdDebugLogUpdater {
    public AdDebugLogUpdater(Context context) {
    }

    public xx1 updateEnablement() {
        synchronized (h80.b) {
            h80.c = true;
        }
        return new xx1();
    }
}
