package adunits;

import android.content.Context;

/**
 * An interstitial ad unit of a placement.
 */
public final class AdLoader {
    public final String adUnitId;

    public AdLoader(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
