package admob.banner;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.R;

import android.app.Activity;

import com.google.android.gms.ads.AdLoader;

import ads.tracking.AdTracker;
import app.ads.info.AdInfo;
import e9.a_2;

/**
 * An AdMob native banner: the ad's fields are bound into the entry's layout, which is placed in
 * the root layout.
 */
public class NativeBannerHolder extends AdTracker {
    public a_2 nativeAd;
    public int layoutId;
    public int rootLayoutId;
    public Callback callback;
    public String adUnitId = "";
    public String adTag = "";

    @Override
    public String getPlacement() {
        return "AdmobNativeBanner";
    }

    @Override
    public void bindActivity(Activity activity) {
        nativeAd = null;
        callback = null;
    }

    @Override
    public void loadAd(Activity activity, AdInfo adInfo, Callback callback) {
        this.callback = callback;
        adUnitId = adInfo.params.id;
        layoutId = adInfo.params.bundle.getInt("layout_id");
        rootLayoutId = adInfo.params.bundle.getInt("root_layout_id", R.layout.layout_ad_native_root);
        adTag = getPlacement();
        new AdLoader(activity, adUnitId, new AdmobNativeBannerListener(this, activity.getApplicationContext(), activity)).loadAd();
    }
}
