package androidx.appcompat.widget.wps.fc.hssf.record;

/**
 * The shared step of the models' hashCode: adds a string's hash to the running value and
 * multiplies by the given factor, as in (h + s.hashCode()) * 31.
 */
public final class b_2 {
    public static int a(String value, int hash, int factor) {
        return (hash + value.hashCode()) * factor;
    }
}
