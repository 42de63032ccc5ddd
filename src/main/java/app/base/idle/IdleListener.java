/*
 * Callbacks for an ad request and for the host becoming visible.
 */
package app.base.idle;

public interface IdleListener {
    void requestShowAd();

    void onVisible();
}
