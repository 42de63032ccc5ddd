/*
 * Adds placing an order item's ad inside a given container view.
 */
package ads.callbacks;

import android.content.Context;
import android.view.View;

import ads.order.AdOrderItem;

public interface ViewAdCallback extends AdCallback {
    void showAdInView(Context fragmentActivity, View adContainer, AdOrderItem adOrderItem);
}
