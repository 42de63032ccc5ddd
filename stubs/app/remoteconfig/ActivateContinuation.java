// Stand-in for Firebase Remote Config's activation step (under the app's name): once both caches are loaded, makes the
// fetched configs the active ones if they are newer, and answers whether it did.
package app.remoteconfig;

import app.remoteconfig.store.ConfigContainer;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.List;

public final class ActivateContinuation implements Continuation<List<Task<?>>, Task<Boolean>> {
    private final FirebaseRemoteConfig client;
    private final Task<ConfigContainer> fetchedTask;
    private final Task<ConfigContainer> activeTask;

    public ActivateContinuation(FirebaseRemoteConfig client, Task<ConfigContainer> fetchedTask, Task<ConfigContainer> activeTask) {
        this.client = client;
        this.fetchedTask = fetchedTask;
        this.activeTask = activeTask;
    }

    @Override
    public Task<Boolean> then(Task<List<Task<?>>> loads) {
        ConfigContainer fetched = fetchedTask.isSuccessful() ? fetchedTask.getResult() : null;
        if (fetched == null) {
            return Tasks.forResult(false);
        }
        ConfigContainer active = activeTask.isSuccessful() ? activeTask.getResult() : null;
        if (active != null && active.fetchTimeMillis >= fetched.fetchTimeMillis) {
            return Tasks.forResult(false);
        }
        client.activeCache.put(fetched);
        return Tasks.forResult(true);
    }
}
