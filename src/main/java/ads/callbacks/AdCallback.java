package ads.callbacks;

import android.content.Context;

import app.ads.AdError;
import ads.order.AdOrderItem;

/**
 * Common base: every ad callback hears of clicks on the ad of an order item and of a failed load.
 */
public interface AdCallback {
    void onAdClicked(Context fragmentActivity, AdOrderItem adOrderItem);

    void onAdLoadFailed(AdError adError);
}
