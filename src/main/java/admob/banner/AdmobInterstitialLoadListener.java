/*
 * Relays interstitial load results through the shared holder: on success it stores the ad there,
 * tells the holder's callback the view is ready and hands the ad an event listener that reads the
 * same holder and context; on failure it sends the callback an error with both error fields; each
 * outcome is logged.
 */
package admob.banner;

import android.content.Context;

import a9.a_2;
import a9.b_2;
import app.ads.AdError;
import app.ads.parse.Logger;
import r8.j_2;

public class AdmobInterstitialLoadListener extends b_2 {
    public final AdmobInterstitialHolder holder;
    public final Context context;

    @Override
    public void onAdFailedToLoad(j_2 adError) {
        super.onAdFailedToLoad(adError);
        if (holder.callback != null) {
            holder.callback.onAdFailed(
                    context,
                    new AdError("AdmobInterstitial:onAdFailedToLoad errorCode:" + adError.a + " -> " + adError.b, 2)
            );
        }
        Logger.getInstance().log(context, "AdmobInterstitial:onAdFailedToLoad");
    }

    @Override
    public void onAdLoaded(a_2 ad) {
        super.onAdLoaded(ad);
        // Stored first, because the event listener reads its response id through the holder.
        holder.loadedAd = ad;
        // Without a callback, no event listener is attached.
        if (holder.callback != null) {
            holder.callback.onAdViewReady(context, null);
            if (holder.loadedAd != null) {
                holder.loadedAd.e(new AdmobInterstitialEventListener(this));
            }
        }
        Logger.getInstance().log(context, "AdmobInterstitial:onAdLoaded");
    }

    public AdmobInterstitialLoadListener(AdmobInterstitialHolder holder, Context context) {
        this.holder = holder;
        this.context = context;
    }
}
