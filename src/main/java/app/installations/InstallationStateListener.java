/*
 * Receives either a persisted installation entry or an exception, and answers each with a boolean.
 */
package app.installations;

import com.google.firebase.installations.local.b_2;

public interface InstallationStateListener {
  boolean onStateReceived(b_2 persistedInstallationEntry);

  boolean onException(Exception e);
}
