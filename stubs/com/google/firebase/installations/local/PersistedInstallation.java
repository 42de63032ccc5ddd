// Stand-in for Firebase Installations' PersistedInstallation: the states of a stored installation, and its entry kept in
// the app's preferences (read by c, written by b).
package com.google.firebase.installations.local;

import android.content.Context;
import android.content.SharedPreferences;

public class PersistedInstallation {
    public enum RegistrationStatus {
        NOT_GENERATED,
        UNREGISTERED,
        REGISTERED,
        REGISTER_ERROR
    }

    private final SharedPreferences prefs;

    public PersistedInstallation(Context context) {
        prefs = context.getSharedPreferences("PersistedInstallation", Context.MODE_PRIVATE);
    }

    public b_2 c() {
        return new a_2(prefs.getString("Fid", null),
                RegistrationStatus.valueOf(prefs.getString("Status", RegistrationStatus.NOT_GENERATED.name())),
                prefs.getString("AuthToken", null), prefs.getLong("TokenCreationEpochInSecs", 0),
                prefs.getLong("ExpiresInSecs", 0));
    }

    public b_2 b(b_2 entry) {
        prefs.edit().putString("Fid", entry.c()).putString("Status", entry.f().name()).putString("AuthToken", entry.a())
                .putLong("TokenCreationEpochInSecs", entry.b()).putLong("ExpiresInSecs", entry.g()).commit();
        return entry;
    }
}
