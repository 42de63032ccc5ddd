// Stand-in for the builder type of Firebase Installations' token result (under the name the app's code uses),
// which a token result is made with.
package app.installations;

public final class InstallationTokenResultBuilder {
}
