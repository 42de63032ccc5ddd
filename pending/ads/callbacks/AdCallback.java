package ads.callbacks;

import android.content.Context;

import ads.error.AdError;
import ads.order.AdOrderItem;

/**
 * Common base: every ad callback can load an ad for an order item.
 */
public interface AdCallback {
    void loadAd(Context fragmentActivity, AdOrderItem adOrderItem);

    void setMediationCallback(AdError adError);
}
