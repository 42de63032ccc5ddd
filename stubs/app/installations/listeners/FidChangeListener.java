// Stand-in for Firebase Installations' FidListener (under the app's name): hears of a new installation id.
package app.installations.listeners;

public interface FidChangeListener {
    void onFidChanged(String fid);
}
