// Stand-in for Firebase Installations (FirebaseInstallations, also under the shrunk name installations.a_2): keeps the
// installation id it generates in its local store; there is no Firebase server here, so registering the id or refreshing
// its token fails as unavailable. States and errors go to Logcat.
package com.google.firebase.installations;

import android.util.Log;

import app.core.AppInstance;
import app.installations.FidGenerator;
import app.installations.InstallationsTimeValidator;
import app.installations.RegisterInstallationTask;
import app.installations.listeners.FidChangeListener;

import com.google.firebase.installations.local.PersistedInstallation;
import com.google.firebase.installations.local.a_2;
import com.google.firebase.installations.local.b_2;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class FirebaseInstallations {
    public static final Object m_3 = new Object();

    public final AppInstance a;
    public final PersistedInstallation c;
    public final InstallationsTimeValidator d = InstallationsTimeValidator.getInstance();
    /** The registered installation id, once known. */
    public String j;
    public final Set<FidChangeListener> k = new HashSet<>();
    private final Executor executor = Executors.newSingleThreadExecutor();

    public FirebaseInstallations(AppInstance app) {
        a = app;
        c = new PersistedInstallation(app.context);
    }

    /** Stores a new id if none is kept, reports the entry, then registers or refreshes it off the caller's thread. */
    public void b(boolean forceRefresh) {
        b_2 entry;
        synchronized (m_3) {
            entry = c.c();
            if (entry.i()) {
                entry = c.b(new a_2(new FidGenerator().generateFid(), PersistedInstallation.RegistrationStatus.UNREGISTERED, null, 0, 0));
            }
        }
        l(entry);
        executor.execute(new RegisterInstallationTask(this, forceRefresh));
    }

    /** Fetches a new auth token for the entry from the server. */
    public b_2 c(b_2 entry) throws FirebaseInstallationsException {
        throw new FirebaseInstallationsException("No Firebase server here", FirebaseInstallationsException.Status.UNAVAILABLE);
    }

    /** Registers the entry's id with the server. */
    public b_2 j(b_2 entry) throws FirebaseInstallationsException {
        throw new FirebaseInstallationsException("No Firebase server here", FirebaseInstallationsException.Status.UNAVAILABLE);
    }

    public void k(Exception e) {
        Log.w("FirebaseInstallations", "Installation not registered", e);
    }

    public void l(b_2 entry) {
        Log.i("FirebaseInstallations", "Installation " + entry.c() + ": " + entry.f());
    }
}
