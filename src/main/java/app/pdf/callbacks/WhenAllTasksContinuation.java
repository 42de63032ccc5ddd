/*
 * One class serves two callbacks, and which interface method is called decides the use. invoke
 * forwards the state and its argument to a static applovin method. then treats the state as a
 * FirebaseRemoteConfig, loads both config caches and hands both tasks to ActivateContinuation on
 * the client's executor.
 */
package app.pdf.callbacks;

import com.applovin.exoplayer2.l.p_2;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import app.remoteconfig.ActivateContinuation;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import app.remoteconfig.store.ConfigContainer;

public final class WhenAllTasksContinuation implements p_2.a_2, SuccessContinuation {
    /**
     * Its type depends on the callback: the applovin listener type for invoke,
     * FirebaseRemoteConfig for then.
     */
    public final Object state;

    public WhenAllTasksContinuation(Object obj) {
        this.state = obj;
    }

    @Override
    public void invoke(Object obj) {
        com.applovin.exoplayer2.a.a_2.P((com.applovin.exoplayer2.a.b_2.a_2) this.state, (com.applovin.exoplayer2.a.b_2) obj);
    }

    @Override
    public Task then(Object obj) {
        FirebaseRemoteConfig client = (FirebaseRemoteConfig) this.state;
        // whenAllComplete completes even when a load fails, so the continuation receives both
        // tasks whatever their outcome.
        Task<ConfigContainer> fetchedTask = client.fetchedCache.load();
        Task<ConfigContainer> activeTask = client.activeCache.load();
        // Wait for both loads before continuing on the client's executor
        return Tasks.whenAllComplete(fetchedTask, activeTask).continueWithTask(client.executor, new ActivateContinuation(client, fetchedTask, activeTask));
    }
}
