// Stand-in for Firebase Installations' FirebaseInstallationsException: why an installation could not be registered or refreshed.
package com.google.firebase.installations;

public class FirebaseInstallationsException extends Exception {
    public enum Status {
        BAD_CONFIG,
        UNAVAILABLE
    }

    public FirebaseInstallationsException(Status status) {
    }

    public FirebaseInstallationsException(String message, Status status) {
        super(message);
    }
}
