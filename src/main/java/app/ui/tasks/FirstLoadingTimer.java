/*
 * Polls the load-file repository every 500 ms for up to 86,400,000 ms (24 hours) and refreshes the
 * fragment's file count on ticks where the repository state allows; finishing does nothing.
 */
package app.ui.tasks;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.loadfile.LoadFileRepo;
import elvibex.office.filereader.pdfreader.viewer.readerdocs.main.loading.FirstLoadingFragment;

import android.os.CountDownTimer;

import androidx.fragment.app.FragmentActivity;

public final class FirstLoadingTimer extends CountDownTimer {
    public final FragmentActivity activity;
    public final FirstLoadingFragment fragment;

    public FirstLoadingTimer(FragmentActivity activity, FirstLoadingFragment firstLoadingFragment) {
        super(86400000L, 500L);
        this.activity = activity;
        this.fragment = firstLoadingFragment;
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The count is refreshed when shouldResume is true, or otherwise when isLoading is not
        // true, null counting as false; a tick is skipped only while loading is in progress
        // without a resume.
        if (LoadFileRepo.Companion.getInstance(this.activity).shouldResume()) {
            this.fragment.updateFileCount();
            return;
        }
        Boolean bool = LoadFileRepo.Companion.getInstance(this.activity).isLoading();
        if (!(bool == null ? false : bool.booleanValue())) {
            this.fragment.updateFileCount();
        }
    }
}
