/*
 * Supplies AdLoadingView with the layout_ad_loading_adaptive_banner layout and the
 * adapter_banner_loading.json Lottie asset, which the base constructor inflates and plays in a
 * loop.
 */
package elvibex.office.filereader.pdfreader.viewer.readerdocs.ad.loading;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.R;

import android.content.Context;

public final class AdaptiveBannerAdLoadingView extends AdLoadingView {
   public AdaptiveBannerAdLoadingView(Context context) {
      super(context);
   }
   @Override
   public String getLottieResFile() {
      return "adapter_banner_loading.json";
   }
   @Override
   public int getLayoutId() {
      return R.layout.layout_ad_loading_adaptive_banner;
   }
}
