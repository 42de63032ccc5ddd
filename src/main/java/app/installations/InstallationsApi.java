/*
 * Asynchronous access to the installation id and to an auth token that can be force-refreshed.
 */
package app.installations;

import com.google.android.gms.tasks.Task;

public interface InstallationsApi {
  Task<String> getId();

  Task<InstallationToken> getAuthToken(boolean forceRefresh);
}
