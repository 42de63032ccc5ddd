package admob.banner;

import r8.g_2;
import r8.l_2;

/**
 * Reads the holder's fields when each event fires, not when attached, so a later change to the
 * holder's ad or placement shows in reports.
 */
public class AdmobInterstitialEventListener implements l_2 {
    public final AdmobInterstitialLoadListener loadListener;

    public AdmobInterstitialEventListener(AdmobInterstitialLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    // Reports the event with the loaded ad's response id, or an empty id if there is none.
    @Override
    public void a(g_2 event) {
        AdEventReporter.reportEvent(
                loadListener.context,
                event,
                loadListener.holder.adUnitId,
                loadListener.holder.loadedAd.a() != null ? loadListener.holder.loadedAd.a().a() : "",
                "AdmobInterstitial",
                loadListener.holder.placement
        );
    }

}
