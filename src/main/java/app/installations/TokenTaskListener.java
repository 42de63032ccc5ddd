/*
 * Completes a TaskCompletionSource with the entry's c() value once the entry is UNREGISTERED, j()
 * or h(), and then returns true. Other entries and every exception return false and leave the task
 * untouched.
 */
package app.installations;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.installations.local.PersistedInstallation;
import com.google.firebase.installations.local.b_2;

public class TokenTaskListener implements InstallationStateListener {
  public final TaskCompletionSource<String> tokenTask;

  public TokenTaskListener(TaskCompletionSource<String> task) {
    tokenTask = task;
  }

  @Override
  public boolean onStateReceived(b_2 state) {
    if (state.f() == PersistedInstallation.RegistrationStatus.UNREGISTERED
        || state.j()
        || state.h()) {
      // trySetResult leaves an already completed task unchanged instead of throwing.
      tokenTask.trySetResult(state.c());
      return true;
    } else {
      return false;
    }
  }

  @Override
  public boolean onException(Exception e) {
    return false;
  }
}
