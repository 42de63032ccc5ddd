package app.ads.parse;

public final class IntValueProvider implements ValueProvider {
    public static final IntValueProvider INSTANCE = new IntValueProvider();

    @Override
    public final Object getValue() {
        // Reading the field makes sure the registry class is initialised.
        MeasurementConfig entry = MeasurementHolder.config;
        // The result is cast to int and boxed, so callers always receive an Integer.
        return Integer.valueOf((int) com.google.android.gms.internal.measurement.i_2.d.zza().V());
    }
}
