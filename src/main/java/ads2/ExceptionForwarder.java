/*
 * ViewerCallback whose load failure and successful load both call destroyAd on the held
 * HomeLoadingNativeBannerHolder.
 */
package ads2;

import callback.ViewerCallback;

public final class ExceptionForwarder extends ViewerCallback {
    public final HomeLoadingNativeBannerHolder delegate;

    public ExceptionForwarder(HomeLoadingNativeBannerHolder delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onFailed(String msg) {
        delegate.destroyAd();
    }

    @Override
    public void onLoaded() {
        delegate.destroyAd();
    }
}
