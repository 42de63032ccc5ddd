package admob.banner;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import ads.tracking.AdTracker;
import app.ads.info.AdInfo;

/**
 * An AdMob banner: the AdView is handed on as the ad's view once it has loaded.
 */
public class AdmobBanner extends AdTracker {
    @Override
    public String getPlacement() {
        return "AdmobBanner";
    }

    @Override
    public void bindActivity(Activity activity) {
    }

    @Override
    public void loadAd(Activity activity, AdInfo adInfo, final Callback callback) {
        final Context context = activity.getApplicationContext();
        final AdView view = new AdView(activity);
        view.setAdUnitId(adInfo.params.id);
        view.setAdSize(AdSize.BANNER);
        view.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                callback.onAdViewReady(context, view);
            }

            @Override
            public void onAdClicked() {
                callback.onAdClicked(context);
            }
        });
        view.loadAd();
    }
}
