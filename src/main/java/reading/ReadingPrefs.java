/*
 * Keeps one ReadingPrefs per Holder, created on the first get with the application context where
 * there is one; the switch is read from PreferenceStore only at that moment.
 */
package reading;

import android.content.Context;

import app.utils.PreferenceStore;

/**
 * The reading switch of the debug screen, in memory and under "dpb_ihrstil".
 */
public final class ReadingPrefs {
    public static final Holder instance = new Holder();

    public final Context context;
    /**
     * Changes to this field are not written back to PreferenceStore by this class.
     */
    public boolean enabled;

    private ReadingPrefs(Context context) {
        this.context = context;
        this.enabled = PreferenceStore.getInstance(context).getBoolean("dpb_ihrstil", false);
    }

    public static final class Holder {
        private ReadingPrefs prefs;

        public synchronized ReadingPrefs get(Context context) {
            if (prefs == null) {
                prefs = new ReadingPrefs(context.getApplicationContext() != null ? context.getApplicationContext() : context);
            }
            return prefs;
        }
    }
}
