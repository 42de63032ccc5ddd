package androidx.work.impl.foreground;

import android.content.Context;

import androidx.work.impl.constraints.WorkConstraintsTracker;
import androidx.work.impl.model.WorkSpec;

import java.util.Map;
import java.util.Set;

/**
 * WorkManager's foreground dispatcher under its shrunk name: the lock (f), the work specs by id (i), the tracked specs (j)
 * and their constraints tracker (k), which the dispatcher keeps package-private, opened to work.foreground's runnable.
 */
public class a_2 extends SystemForegroundDispatcher {
    public final Object f = mLock;
    public final Map<String, WorkSpec> i = mWorkSpecById;
    public final Set<WorkSpec> j = mTrackedWorkSpecs;
    public final WorkConstraintsTracker k = mConstraintsTracker;

    public a_2(Context context) {
        super(context);
    }
}
