// Stand-in for AdMob's NativeAd (play-services-ads, shrunk name e9.a) and its OnNativeAdLoadedListener (c).
package e9;

import com.google.android.gms.ads.ResponseInfo;

public abstract class a_2 {
    /** The body text. */
    public abstract String a();

    /** The headline. */
    public abstract String b();

    public abstract ResponseInfo d();

    public interface c_2 {
        void a(a_2 nativeAd);
    }
}
