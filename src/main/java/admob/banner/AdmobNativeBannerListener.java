/*
 * Handles a freshly loaded native ad by storing it in the shared holder, building a banner view
 * from the holder's layout ids, and passing that view to the holder's callback. The view is built
 * while holding the holder's lock, and it is skipped when AdConfigStore reports the ad's text as
 * blocked. A blocked ad, a null ad or any error while building leaves the view null, and the
 * callback then takes the failure path instead of onAdViewReady. After a view is delivered, a
 * listener is attached to the ad that forwards each value it receives to AdEventReporter.
 */
package admob.banner;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.R;

import android.app.Activity;
import android.content.Context;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.h20;
import com.google.android.gms.internal.ads.i20;
import com.google.android.gms.internal.ads.i80;

import ads.tracking.AdTracker;
import app.ads.config.AdConfigStore;
import app.ads.parse.Logger;
import r8.g_2;
import r8.l_2;
import x8.b3_2;

/**
 * The context is used for logging and event reporting, and the activity is used for inflating
 * layouts and for getting the application context.
 */
public class AdmobNativeBannerListener implements e9.a_2.c_2 {
    public final NativeBannerHolder holder;
    public final Context context;
    public final Activity activity;

    public AdmobNativeBannerListener(NativeBannerHolder holder, Context context,
                                     Activity activity) {
        this.holder = holder;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public void a(e9.a_2 loadedAd) {
        // Stored before anything else because the value listener below reads holder.nativeAd when
        // it fires, not this argument.
        holder.nativeAd = loadedAd;

        Logger.getInstance().log(context, "AdmobNativeBanner:onNativeAdLoaded");
        int layoutId = holder.layoutId;
        e9.a_2 ad = holder.nativeAd;
        View view;
        synchronized (holder) {
            // The application context, not the activity, is used for the NativeAdView, for the
            // blocked check and for logging.
            Context applicationContext = activity.getApplicationContext();
            view = null;
            try {
                // Inflated with no parent, so the addView call below supplies the width and
                // height: full width and content height.
                View contentView = LayoutInflater.from(activity).inflate(layoutId, null);
                // Ads whose headline and body text are blocked are not shown
                if (ad != null && !AdConfigStore.isBlocked(applicationContext, ad.b() + " " + ad.a())) {
                    NativeAdView adView = new NativeAdView(applicationContext);
                    adView.addView(contentView, new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    adView.setHeadlineView(contentView.findViewById(R.id.ad_title_textview));
                    adView.setBodyView(contentView.findViewById(R.id.ad_describe_textview));
                    adView.setCallToActionView(contentView.findViewById(R.id.ad_action_button));
                    adView.setIconView(contentView.findViewById(R.id.ad_icon_imageview));
                    ((TextView) adView.getHeadlineView()).setText(ad.b());
                    ((TextView) adView.getBodyView()).setText(ad.a());
                    TextView callToActionView = (TextView) adView.getCallToActionView();
                    // If the ad is not an i20, the ClassCastException is caught by the outer
                    // Throwable handler and the view stays null.
                    i20 nativeAdImpl = (i20) ad;
                    String callToAction;
                    try {
                        callToAction = nativeAdImpl.a.z();
                    } catch (RemoteException e) {
                        i80.e("", e);
                        // On failure, the button's text is set to null, which a TextView shows as
                        // empty text.
                        callToAction = null;
                    }
                    callToActionView.setText(callToAction);
                    h20 icon = ((i20) ad).c;
                    if (icon != null) {
                        ((ImageView) adView.getIconView()).setImageDrawable(icon.b);
                    } else {
                        ((ImageView) adView.getIconView()).setVisibility(View.GONE);
                    }
                    // Called after every asset view is bound and filled in.
                    adView.setNativeAd(ad);
                    View rootView = LayoutInflater.from(activity).inflate(holder.rootLayoutId, null);
                    ((LinearLayout) rootView.findViewById(R.id.ad_native_banner_root_linearLayout)).addView(adView);
                    view = rootView;
                }
            } catch (Throwable e) {
                Logger.getInstance().logException(applicationContext, e);
            }
        }

        AdTracker.Callback callback = holder.callback;
        if (callback != null) {
            // A null view here means the ad was null, was blocked, or failed while building.
            if (view != null) {
                callback.onAdViewReady(activity, view);
                e9.a_2 unifiedNativeAd = holder.nativeAd;
                if (unifiedNativeAd != null) {
                    l_2 adEventListener =
                            new l_2() {
                                @Override
                                public void a(g_2 adValue) {
                                    // Reads holder fields each time it fires, and passes an empty
                                    // string when d() returns null.
                                    AdEventReporter.reportEvent(context, adValue, holder.adUnitId
                                            , holder.nativeAd.d() != null ? holder.nativeAd.d().a() :
                                                    "", "AdmobNativeBanner",
                                            holder.adTag);
                                }
                            };
                    i20 nativeAd = (i20) unifiedNativeAd;

                    try {
                        nativeAd.a.a3(
                                new b3_2(adEventListener));
                    } catch (RemoteException e) {
                        i80.e("Failed to setOnPaidEventListener", e);
                    }
                }
            } else {
                androidx.appcompat.widget.wps.fc.hssf.record.c_2.c(
                        "AdmobNativeBanner:getAdView failed", 2, callback, context);
            }
        }

    }
}
