// Stand-in for Firebase Remote Config's ConfigCacheClient (under the app's name): holds one set of configs in memory.
package app.remoteconfig.store;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class ConfigCacheClient {
    private ConfigContainer container;

    /** The configs held, or null when there are none. */
    public synchronized Task<ConfigContainer> load() {
        return Tasks.forResult(container);
    }

    public synchronized void put(ConfigContainer configs) {
        container = configs;
    }
}
