package com.google.android.gms.internal.measurement;

/**
 * Stands in for a flag set of the Firebase measurement library that the app's merged value providers read;
 * every flag answers its default.
 */
public final class i_2 {
    public static final i_2 d = new i_2();

    public Flags zza() {
        return new Flags();
    }

    public static final class Flags {
        public boolean zzc() {
            return false;
        }

        public boolean v() {
            return false;
        }

        public boolean E() {
            return false;
        }

        public long V() {
            return 0L;
        }
    }
}
