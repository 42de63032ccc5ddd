package app.ads.parse;

/**
 * The measurement library's settings, which the value providers read.
 */
public final class MeasurementConfig {
}
