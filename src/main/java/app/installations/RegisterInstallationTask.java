/*
 * Runnable that brings a FirebaseInstallations instance's persisted entry up to date. It reads the
 * entry while holding the shared m_3 monitor and the generatefid.lock process lock. It then passes
 * the entry to target.c or target.j, depending on its flags and registration status, and writes
 * the result back under the same two locks. Registered FidChangeListeners are told when c()
 * changes. The outcome is reported either as an exception through target.k or as the new entry
 * through target.l.
 */
package app.installations;

import android.text.TextUtils;

import app.core.AppInstance;
import app.installations.listeners.FidChangeListener;

import com.google.android.gms.internal.ads.j91;
import com.google.firebase.installations.FirebaseInstallationsException;
import com.google.firebase.installations.local.PersistedInstallation;
import com.google.firebase.installations.local.b_2;

import java.io.IOException;
import java.util.Objects;

public final class RegisterInstallationTask implements Runnable {

    public final com.google.firebase.installations.FirebaseInstallations installations;
    public final boolean forceRefresh;

    public RegisterInstallationTask(com.google.firebase.installations.FirebaseInstallations impl, boolean refresh) {
        installations = impl;
        forceRefresh = refresh;
    }

    @Override
    public void run() {
        com.google.firebase.installations.FirebaseInstallations target = installations;
        boolean refresh = forceRefresh;
        Objects.requireNonNull(target);
        Object lock = com.google.firebase.installations.FirebaseInstallations.m_3;
        b_2 entry;
        // Read the stored entry under both the in-process and the cross-process lock
        synchronized (lock) {
            AppInstance app = target.a;
            app.ensureNotDeleted();
            j91 processLock = j91.a(app.context, "generatefid.lock");
            try {
                entry = target.c.c();
            } finally {
                // j91.a may return null; the read then runs only under the in-process monitor, and
                // there is nothing to release.
                if (processLock != null) {
                    processLock.b();
                }
            }
        }
        b_2 updatedEntry;
        try {
            // Entries that are neither h() nor UNREGISTERED go through target.c, unless no refresh
            // was forced and the token is still valid; in that case the task ends with nothing
            // written or reported. Every other entry goes through target.j.
            if (!entry.h() && entry.f() != PersistedInstallation.RegistrationStatus.UNREGISTERED) {
                if (!refresh && !target.d.isAuthTokenExpired(entry)) {
                    return;
                }
                updatedEntry = target.c(entry);
            } else {
                updatedEntry = target.j(entry);
            }
        } catch (FirebaseInstallationsException e) {
            target.k(e);
            return;
        }
        synchronized (lock) {
            AppInstance app = target.a;
            app.ensureNotDeleted();
            // The write is guarded the same way as the read, and a null lock helper again leaves
            // only the monitor.
            j91 processLock = j91.a(app.context, "generatefid.lock");
            try {
                target.c.b(updatedEntry);
            } finally {
                if (processLock != null) {
                    processLock.b();
                }
            }
        }
        synchronized (target) {
            // Listeners hear only a changed c() value, compared null-safely with TextUtils.equals.
            // They are called while the target's monitor is held.
            if (target.k.size() != 0 && !TextUtils.equals(entry.c(), updatedEntry.c())) {
                for (FidChangeListener listener : target.k) {
                    listener.onFidChanged(updatedEntry.c());
                }
            }
        }
        // When j() holds, the entry is cast to a_2 and its b field is cached in target.j.
        if (updatedEntry.j()) {
            String fid = ((com.google.firebase.installations.local.a_2) updatedEntry).b;
            synchronized (target) {
                target.j = fid;
            }
        }
        Exception error;
        // An h() entry is reported as BAD_CONFIG, and an i() entry as the IOException. An entry
        // with neither goes to target.l, and target.k is not called.
        if (updatedEntry.h()) {
            error = new FirebaseInstallationsException(FirebaseInstallationsException.Status.BAD_CONFIG);
        } else {
            if (!updatedEntry.i()) {
                target.l(updatedEntry);
                return;
            }
            error = new IOException("Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request.");
        }
        target.k(error);
    }
}
