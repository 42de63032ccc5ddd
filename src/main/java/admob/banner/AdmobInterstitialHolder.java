package admob.banner;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.FullScreenContentCallback;

import a9.a_2;
import ads.tracking.ConfigAdTracker;
import app.ads.info.AdInfo;

/**
 * An AdMob interstitial: loaded ahead, shown once on demand.
 */
public class AdmobInterstitialHolder extends ConfigAdTracker {
    public String adUnitId = "";
    public String placement = "";
    public a_2 loadedAd;
    public Callback callback;
    private boolean shown;

    @Override
    public String getPlacement() {
        return "AdmobInterstitial";
    }

    @Override
    public void bindActivity(Activity activity) {
        loadedAd = null;
        callback = null;
    }

    @Override
    public void loadAd(Activity activity, AdInfo adInfo, Callback callback) {
        this.callback = callback;
        adUnitId = adInfo.params.id;
        placement = adInfo.params.bundle.getString("ad_position_key", "");
        Context context = activity.getApplicationContext();
        a_2.load(context, adUnitId, new AdmobInterstitialLoadListener(this, context));
    }

    @Override
    public boolean isReady() {
        return loadedAd != null && !shown;
    }

    @Override
    public void loadWithCallback(Activity activity, ResultCallback resultCallback) {
        if (!isReady()) {
            resultCallback.onResult(false);
            return;
        }
        shown = true;
        final Context context = activity.getApplicationContext();
        loadedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                if (callback != null) {
                    callback.onAdImpression(context);
                }
            }

            @Override
            public void onAdClicked() {
                if (callback != null) {
                    callback.onAdClicked(context);
                }
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                if (callback != null) {
                    callback.onAdLoaded(context);
                }
            }
        });
        loadedAd.show(activity);
        resultCallback.onResult(true);
    }
}
