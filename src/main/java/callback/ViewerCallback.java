package callback;

/**
 * What an ad manager tells the screens that listen to it; each hears only what it overrides.
 */
public abstract class ViewerCallback {
    public void onLoaded() {
    }

    public void onFailed(String error) {
    }

    public void onClicked() {
    }

    public void onShown(boolean shown) {
    }

    /** A full-screen ad was closed, or the manager's slot released its ad. */
    public void onEnabled(boolean enabled) {
    }
}
