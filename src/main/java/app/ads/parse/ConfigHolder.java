/*
 * Wraps one ConfigRecord in a public final field that is set once when the holder is constructed.
 */
package app.ads.parse;

public final class ConfigHolder {
    public final ConfigRecord config;

    public ConfigHolder(ConfigRecord record) {
        this.config = record;
    }
}
