// Stand-in for Firebase Installations' PersistedInstallation: the states of a stored installation.
package com.google.firebase.installations.local;

public class PersistedInstallation {
    public enum RegistrationStatus {
        NOT_GENERATED,
        UNREGISTERED,
        REGISTERED,
        REGISTER_ERROR
    }
}
