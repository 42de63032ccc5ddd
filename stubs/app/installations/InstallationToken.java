// Stand-in for Firebase Installations' InstallationTokenResult (under the name the app's code uses): an auth
// token with the times it was made and runs out.
package app.installations;

public abstract class InstallationToken {
    public abstract String getToken();

    public abstract long getTokenCreationTimestamp();

    public abstract long getTokenExpirationTimestamp();
}
