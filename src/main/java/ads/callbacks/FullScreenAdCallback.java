/*
 * Adds full-screen ad showing and dismissal to the common ad callback.
 */
package ads.callbacks;

import android.content.Context;

import ads.order.AdOrderItem;

public interface FullScreenAdCallback extends AdCallback {
    void dismissAd(Context context);

    void showFullScreenAd(Context activity, AdOrderItem item);
}
