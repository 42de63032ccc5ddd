package app.ads2;

/**
 * Lazily created singleton.
 * A double-checked locking holder is used to guarantee thread safety.
 */
public final class ClockSingleton {

    /**
     * volatile, so a thread that reads a non-null reference outside the lock also sees the fully
     * constructed object.
     */
    public static volatile ClockSingleton instance;

    public static final class Holder {
        public Holder() {}

        /**
         * Returns the singleton instance, creating it on first access.
         * Uses double-checked locking for thread safety.
         */
        public final ClockSingleton getInstance() {
            ClockSingleton instance = ClockSingleton.instance;
            if (instance == null) {
                // The lock is the one shared holder. The second read under it means only the first
                // caller to get here constructs the instance.
                synchronized (this) {
                    instance = ClockSingleton.instance;
                    if (instance == null) {
                        instance = new ClockSingleton();
                        ClockSingleton.instance = instance;
                    }
                }
            }
            return instance;
        }
    }

    public static final Holder holder = new Holder();
}
