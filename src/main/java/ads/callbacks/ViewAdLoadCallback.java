/*
 * Adds rendering an order item's ad into a supplied view to the common callback.
 */
package ads.callbacks;

import android.content.Context;
import android.view.View;

import ads.order.AdOrderItem;

public interface ViewAdLoadCallback extends AdCallback {
    void renderAdInView(Context fragmentActivity, View view, AdOrderItem adOrderItem);
}
