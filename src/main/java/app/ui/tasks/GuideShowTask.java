/*
 * Runs one of two deferred actions chosen by mode. Mode 0 finishes the first scan on a
 * FirstLoadingFragment: it logs analytics, sets the fragment's loadState to 3, shows the
 * full-screen loading guide over the activity's content view when conditions allow, and records
 * load state 1 in preferences whether or not the guide appeared. The guide layout is created once
 * and kept on the fragment, and its dismissal unlocks the drawer through DrawerUnlockListener. Any
 * other mode clears a Debouncer's lock flag.
 */
package app.ui.tasks;

import app.tracking.AnalyticsTracker;

import app.config.BaseActivity;
import app.util2.AppUtils;
import app.utils.PreferenceStore;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.MainMyPDFActivity;
import elvibex.office.filereader.pdfreader.viewer.readerdocs.R;
import elvibex.office.filereader.pdfreader.viewer.readerdocs.main.loading.FirstLoadingFragment;
import elvibex.office.filereader.pdfreader.viewer.readerdocs.main.loading.LoadingFileGuideLayout;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldadex.pdfscanner.loglib.CrashLogger;

import prefs.AppPreferences;

import timing.Debouncer;

public final class GuideShowTask implements Runnable {
    public final int mode;
    public final Object target;

    public GuideShowTask(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        LoadingFileGuideLayout loadingFileGuideLayout;
        switch (this.mode) {
            case 0:
                FirstLoadingFragment fragment = (FirstLoadingFragment) target;
                AppUtils.checkNotNullParameter(fragment, "this$0");
                AnalyticsTracker.logEvent("scan_page", "scan_done");
                fragment.loadState = 3;
                boolean guideAllowed = false;
                // The guide needs a context and no ad on screen. It also needs the activity
                // not to be showing a guide already.
                if (fragment.getContext() != null && !fragment.isAdShowing) {
                    guideAllowed = true;
                }
                if (guideAllowed) {
                    FragmentActivity host = fragment.getActivity();
                    MainMyPDFActivity activity = host instanceof MainMyPDFActivity ? (MainMyPDFActivity) host : null;
                    boolean guideShowing = false;
                    // A null host or one that is not MainMyPDFActivity counts as no guide showing,
                    // so the guide may still appear.
                    if (activity != null && activity.isGuideShowing) {
                        guideShowing = true;
                    }
                    if (!guideShowing) {
                        FragmentActivity hostActivity = fragment.getActivity();
                        if (hostActivity != null) {
                            // Created lazily and cached on the fragment, so repeated runs reuse
                            // the same layout instead of building a new one.
                            if (fragment.guideLayout == null) fragment.guideLayout = new LoadingFileGuideLayout(hostActivity);
                            RecyclerView recyclerView = fragment.recyclerView;
                            // Without a recycler view the guide is still shown, just with no
                            // highlight target.
                            if (recyclerView != null && (loadingFileGuideLayout = fragment.guideLayout) != null) {
                                loadingFileGuideLayout.setHighLight(recyclerView);
                            }

                            LoadingFileGuideLayout loadingFileGuideLayout2 = fragment.guideLayout;
                            if (loadingFileGuideLayout2 != null) {
                                try {
                                    // A view may have only one parent, so the guide is detached
                                    // from any earlier parent first; addView on a view that is
                                    // still attached throws IllegalStateException.
                                    ViewGroup viewParent = loadingFileGuideLayout2.getParent() instanceof ViewGroup ? (ViewGroup) loadingFileGuideLayout2.getParent() : null;
                                    if (viewParent != null) viewParent.removeView(loadingFileGuideLayout2);
                                    loadingFileGuideLayout2.setVisibility(View.VISIBLE);
                                    FrameLayout framgentView = (FrameLayout) loadingFileGuideLayout2.activity.findViewById(android.R.id.content);
                                    // -1 is MATCH_PARENT, so the guide covers the whole content
                                    // area; if the content view is missing the guide is simply not
                                    // attached.
                                    if (framgentView != null) framgentView.addView(loadingFileGuideLayout2, new FrameLayout.LayoutParams(-1, -1));
                                    // System bar colors switch to guide_bg only for BaseActivity
                                    // hosts.
                                    if (loadingFileGuideLayout2.activity instanceof BaseActivity) {
                                        BaseActivity.setStatusBarColorDefault((BaseActivity) loadingFileGuideLayout2.activity, loadingFileGuideLayout2.getContext().getResources().getColor(R.color.guide_bg), false, 2, null);
                                        ((BaseActivity) loadingFileGuideLayout2.activity).setNavigationBarColor(loadingFileGuideLayout2.getContext().getResources().getColor(R.color.guide_bg));
                                    }
                                } catch (Throwable throwable) {
                                    // Any failure while attaching is logged and swallowed, so the
                                    // dismiss listener and the show event below still run.
                                    CrashLogger.logError(throwable, "lfgls");
                                }
                            }

                            LoadingFileGuideLayout loadingFileGuideLayout3 = fragment.guideLayout;
                            if (loadingFileGuideLayout3 != null) loadingFileGuideLayout3.setOnDismissListener(new DrawerUnlockListener(hostActivity));
                            AnalyticsTracker.logEvent("scan_page", "scan_guide_show");
                        }
                    }
                }

                FragmentActivity host2 = fragment.getActivity();
                if (host2 != null) {
                    AppPreferences preferences = AppPreferences.getInstance(host2);
                    Integer num = preferences.getLoadState();
                    // Writes happen only when the stored state is missing or not 1, so later runs
                    // leave both stores unchanged.
                    if (num == null || num.intValue() != 1) {
                        preferences.setLoadState(1);
                        PreferenceStore.getInstance(preferences.context).putInt("pi_isml", 1, false);
                        return;
                    }
                    return;
                }
                return;
            default:
                Debouncer debouncer = (Debouncer) target;
                AppUtils.checkNotNullParameter(debouncer, "this$0");
                // Only clears the lock; an unlocked debouncer is left as is.
                if (debouncer.isLocked) {
                    debouncer.isLocked = false;
                    return;
                }
                return;
        }
    }
}
