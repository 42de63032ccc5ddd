package app.signal;

/**
 * Tells its listeners that stored data was cleared.
 */
public final class ClearSignal {

    public interface Listener {
        void onCleared();
    }
}
