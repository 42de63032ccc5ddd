// Stand-in for AdMob's banner AdView (play-services-ads): a load fills it with the placeholder "Ad" view
// and answers onAdLoaded on the main looper; a tap on it is reported as a click. The placeholder neither
// refreshes nor plays, so pausing and resuming it change nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        PlaceholderAd.post(() -> {
            removeAllViews();
            View ad = PlaceholderAd.label(getContext());
            ad.setOnClickListener(v -> {
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            });
            addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (50 * getResources().getDisplayMetrics().density)));
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        });
    }

    public void pause() {
    }

    public void resume() {
    }
}
