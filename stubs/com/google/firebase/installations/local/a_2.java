// Stand-in for Firebase Installations' stored installation entry (shrunk name a_2): its values.
package com.google.firebase.installations.local;

/**
 * Entries holding the same values are not equal here, unlike the library's AutoValue entry class,
 * which compares by value and rejects a null status.
 */
public final class a_2 extends b_2 {
    public final String b;
    private final PersistedInstallation.RegistrationStatus status;
    private final String authToken;
    private final long tokenCreationSeconds;
    private final long expiresInSeconds;

    public a_2(String fid, PersistedInstallation.RegistrationStatus status, String authToken,
               long tokenCreationSeconds, long expiresInSeconds) {
        this.b = fid;
        this.status = status;
        this.authToken = authToken;
        this.tokenCreationSeconds = tokenCreationSeconds;
        this.expiresInSeconds = expiresInSeconds;
    }

    @Override
    public String a() {
        return authToken;
    }

    @Override
    public long b() {
        return tokenCreationSeconds;
    }

    @Override
    public String c() {
        return b;
    }

    @Override
    public PersistedInstallation.RegistrationStatus f() {
        return status;
    }

    @Override
    public long g() {
        return expiresInSeconds;
    }
}
