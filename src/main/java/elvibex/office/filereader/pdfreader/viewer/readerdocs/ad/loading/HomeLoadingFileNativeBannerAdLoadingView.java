/*
 * Supplies AdLoadingView with the layout_ad_loading_home_load_file_native_banner layout and the
 * load_file_ad_refresh.json Lottie asset, both constants because the base constructor reads them
 * during construction.
 */
package elvibex.office.filereader.pdfreader.viewer.readerdocs.ad.loading;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.R;

import android.content.Context;

public final class HomeLoadingFileNativeBannerAdLoadingView extends AdLoadingView {
	public HomeLoadingFileNativeBannerAdLoadingView(Context context) {
		super(context);
	}

	@Override
	public String getLottieResFile() {
		return "load_file_ad_refresh.json";
	}
	@Override
	public int getLayoutId() {
		return R.layout.layout_ad_loading_home_load_file_native_banner;
	}
}
