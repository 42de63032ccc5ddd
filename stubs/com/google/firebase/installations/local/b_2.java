// Stand-in for Firebase Installations' PersistedInstallationEntry (shrunk name b_2): a stored installation.
package com.google.firebase.installations.local;

public abstract class b_2 {
    /** The auth token. */
    public abstract String a();

    /** When the auth token was made, in seconds. */
    public abstract long b();

    /** The installation id (FID). */
    public abstract String c();

    public abstract PersistedInstallation.RegistrationStatus f();

    /** How long the auth token lasts, in seconds. */
    public abstract long g();

    /** Registration failed for good. */
    public boolean h() {
        return f() == PersistedInstallation.RegistrationStatus.REGISTER_ERROR;
    }

    /** No installation id is held. */
    public boolean i() {
        return f() == PersistedInstallation.RegistrationStatus.NOT_GENERATED;
    }

    public boolean j() {
        return f() == PersistedInstallation.RegistrationStatus.REGISTERED;
    }
}
