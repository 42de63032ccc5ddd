/*
 * ViewerCallback whose load failure and successful load both call destroyAd on the held
 * FileListNativeBannerHolder.
 */
package ads2;

import callback.ViewerCallback;

public final class MessageForwarder extends ViewerCallback {
    public final FileListNativeBannerHolder delegate;

    public MessageForwarder(FileListNativeBannerHolder delegate) {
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
