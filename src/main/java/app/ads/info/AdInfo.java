package app.ads.info;

import app.ads.bundle.AdBundleBuilder;

/**
 * One entry of an ad waterfall. reporterKey names the AdTracker class that loads it, variant is
 * the order key it answers to ("h", "m", "r", "n" or a whole "admob-..." key), and the builder
 * holds its request parameters.
 */
public final class AdInfo {
    public final String reporterKey;
    public final String variant;
    public final AdBundleBuilder params;

    public AdInfo(String reporterKey, String variant, AdBundleBuilder params) {
        this.reporterKey = reporterKey;
        this.variant = variant;
        this.params = params;
    }
}
