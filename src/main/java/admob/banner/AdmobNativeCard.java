package admob.banner;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.R;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.internal.ads.i20;

import app.ads.AdError;
import app.ads.info.AdInfo;

/**
 * An AdMob native card: a native banner whose icon is also shown as a cover of the entry's
 * "cover_width".
 */
public class AdmobNativeCard extends NativeBannerHolder {

    @Override
    public String getPlacement() {
        return "AdmobNativeCard";
    }

    @Override
    public void loadAd(Activity activity, AdInfo adInfo, final Callback callback) {
        final float coverWidth = adInfo.params.bundle.getFloat("cover_width", 0f);
        super.loadAd(activity, adInfo, new Callback() {
            @Override
            public void onAdFailed(Context context, AdError error) {
                callback.onAdFailed(context, error);
            }

            @Override
            public void onAdViewReady(Context context, View adView) {
                ViewGroup cover = adView.findViewById(R.id.ad_cover_mediaview);
                if (cover != null && nativeAd instanceof i20) {
                    if (coverWidth > 0) {
                        cover.getLayoutParams().width = (int) coverWidth;
                    }
                    cover.setOnHierarchyChangeListener(new ImageAdjustHierarchyListener(AdmobNativeCard.this));
                    ImageView image = new ImageView(context);
                    image.setImageDrawable(((i20) nativeAd).c.b);
                    cover.addView(image);
                }
                callback.onAdViewReady(context, adView);
            }

            @Override
            public void onAdLoaded(Context context) {
                callback.onAdLoaded(context);
            }

            @Override
            public void onAdImpression(Context context) {
                callback.onAdImpression(context);
            }

            @Override
            public void onAdClicked(Context context) {
                callback.onAdClicked(context);
            }
        });
    }
}
