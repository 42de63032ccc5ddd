/*
 * Supplies AdLoadingView with the layout_ad_loading_file_list_native_banner layout and the
 * ad_loading.json Lottie asset, which the base constructor inflates and loops.
 */
package elvibex.office.filereader.pdfreader.viewer.readerdocs.ad.loading;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.R;

import android.content.Context;

public final class FileListNativeBannerAdLoadingView extends AdLoadingView {
	public FileListNativeBannerAdLoadingView(Context context) {
		super(context);
	}
	@Override
	public String getLottieResFile() {
		return "ad_loading.json";
	}
	@Override
	public int getLayoutId() {
		return R.layout.layout_ad_loading_file_list_native_banner;
	}
}
