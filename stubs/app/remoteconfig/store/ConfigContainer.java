// Stand-in for Firebase Remote Config's ConfigContainer (under the app's name): a set of config values and when they were fetched.
package app.remoteconfig.store;

import java.util.Map;

public final class ConfigContainer {
    public final Map<String, String> configs;
    public final long fetchTimeMillis;

    public ConfigContainer(Map<String, String> configs, long fetchTimeMillis) {
        this.configs = configs;
        this.fetchTimeMillis = fetchTimeMillis;
    }
}
