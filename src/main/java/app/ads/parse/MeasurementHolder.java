/*
 * A single static MeasurementConfig, created at class load and shared.
 */
package app.ads.parse;

public final class MeasurementHolder {
    public static final MeasurementConfig config = new MeasurementConfig();
}
