package com.google.android.gms.internal.measurement;

/**
 * Stands in for a flag set of the Firebase measurement library that the app's merged value providers read;
 * every flag answers its default.
 */
public final class s_2 {
    public static final s_2 d = new s_2();

    public Flags zza() {
        return new Flags();
    }

    public static final class Flags {
        public boolean zza() {
            return false;
        }

        public boolean j() {
            return false;
        }

        public long D() {
            return 0L;
        }
    }
}
