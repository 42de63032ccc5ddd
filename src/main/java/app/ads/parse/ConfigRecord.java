package app.ads.parse;

/**
 * The record a ConfigHolder keeps.
 */
public final class ConfigRecord {
}
