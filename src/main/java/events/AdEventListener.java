package events;

/**
 * What an ad slot tells the host that owns it.
 */
public interface AdEventListener {
    void onAdRequested();

    void onAdLoaded();

    void onAdFailed(String error);

    void onAdShown(boolean shown);

    void onAdClicked();

    void onAdDismissed(boolean dismissed);
}
