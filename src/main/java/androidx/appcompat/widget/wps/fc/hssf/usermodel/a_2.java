package androidx.appcompat.widget.wps.fc.hssf.usermodel;

/**
 * The shared step of the shape outlines: an adjust value, a fraction, applied to a side's length and
 * rounded, as Math.round(size * fraction).
 */
public final class a_2 {
    public static int a(Float fraction, int size) {
        return Math.round(size * fraction.floatValue());
    }
}
