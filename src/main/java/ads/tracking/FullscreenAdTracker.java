/*
 * Adds abstract show and dismiss steps to the AdTracker contract.
 */
package ads.tracking;

public abstract class FullscreenAdTracker extends AdTracker {

    public abstract void show();
    public abstract void dismiss();
}
