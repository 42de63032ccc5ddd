package timing;

/**
 * Gate of repeated calls: a call that comes while one is pending waits for the pending one to fire,
 * and a locked gate lets no call through until it is unlocked.
 */
public class Debouncer {
    public boolean hasPending;
    public boolean isLocked;
    public Callback callback;

    public interface Callback {
        void onFire();
    }
}
