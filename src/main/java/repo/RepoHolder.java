/*
 * Lazily created process-wide holder for one mutable BaseLoadFileRepo reference, which stays null
 * until assigned. Companion.getInstance uses double-checked locking on the Companion, so it
 * constructs at most one holder.
 */
package repo;

import kotlin.jvm.internal.DefaultConstructorMarker;

import androidx.appcompat.app.lf.BaseLoadFileRepo;

public final class RepoHolder {

    public static final Companion COMPANION = new Companion(null);
    /**
     * Volatile so a thread that reads it as non-null sees a fully constructed holder.
     */
    public static volatile RepoHolder instance;

    public BaseLoadFileRepo repo;

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }

        public final RepoHolder getInstance() {
            RepoHolder repoHolder = instance;
            if (repoHolder == null) {
                synchronized (this) {
                    repoHolder = instance;
                    if (repoHolder == null) {
                        repoHolder = new RepoHolder();
                        instance = repoHolder;
                    }
                }
            }
            return repoHolder;
        }
    }
}
