package app.listener;

import android.os.Bundle;

/**
 * Hears of an analytics event being logged.
 */
public interface Listener {
    void onEventLogged(String name, Bundle params);
}
