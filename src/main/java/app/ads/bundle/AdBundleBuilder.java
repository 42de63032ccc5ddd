package app.ads.bundle;

import android.os.Bundle;

/**
 * The request parameters of one waterfall entry: the ad unit id and extras such as "layout_id".
 */
public final class AdBundleBuilder {
    public final String id;
    public final Bundle bundle = new Bundle();

    public AdBundleBuilder(String id) {
        this.id = id;
    }
}
