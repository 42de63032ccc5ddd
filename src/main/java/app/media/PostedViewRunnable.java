/*
 * Uses the same type-code pattern as the other posted runnable. Code 0 shows the main activity's
 * permission dialog, 1 brings up the keyboard for the search field, 2 loads the file-list banner
 * ad, and any other code hides a viewer's title. A target of the wrong class throws
 * ClassCastException.
 */
package app.media;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.MainMyPDFActivity;
import elvibex.office.filereader.pdfreader.viewer.readerdocs.main.SearchFragment;
import elvibex.office.filereader.pdfreader.viewer.readerdocs.pages.FileListMyPDFActivity;
import elvibex.office.filereader.pdfreader.viewer.readerdocs.wps.BaseViewerActivity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.ads.BannerFileListManager;
import app.util2.AppUtils;

import app.utils.ShowKeyboardRunnable;

/**
 * Runnable that runs one of several posted view actions, chosen by its type.
 */
public final class PostedViewRunnable implements Runnable {
    public final int type;
    public final Object target;

    public PostedViewRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                MainMyPDFActivity activity = (MainMyPDFActivity) target;
                AppUtils.checkNotNull(activity, "this$0");
                // As with the settings dialog, the permission dialog appears only while the
                // activity's coroutine scope is still active.
                if (kotlinx.coroutines.CoroutineScopeKt.isActive(activity)) {
                    activity.showPermissionDialog(false);
                    return;
                }
                break;
            }
            case 1: {
                SearchFragment fragment = (SearchFragment) target;
                AppUtils.checkNotNull(fragment, "this$0");
                FragmentActivity hostActivity = fragment.getActivity();
                // By the time this runs the fragment may have no host activity or search field;
                // either one missing skips the keyboard request.
                if (hostActivity != null) {
                    EditText searchEditText = fragment.searchEditText;
                    if (searchEditText != null) {
                        try {
                            // The keyboard runnable is queued on the EditText itself rather than
                            // run here. A failure to queue it is only printed.
                            searchEditText.post(new ShowKeyboardRunnable(searchEditText, hostActivity));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            }
            case 2: {
                FileListMyPDFActivity activity = (FileListMyPDFActivity) target;
                int launcher = FileListMyPDFActivity.ALL_FILE_TYPE;
                AppUtils.checkNotNull(activity, "this$0");
                // The banner is loaded only into an activity that is neither finishing nor
                // destroyed, and only when its ad container exists.
                boolean showBanner = !activity.isFinishing() && !activity.isDestroyed();
                if (showBanner) {
                    LinearLayout linearLayout = activity.adLayout;
                    if (linearLayout != null) {
                        // Gets the manager for this activity from the factory and loads the banner
                        // into adLayout.
                        BannerFileListManager manager = BannerFileListManager.factory.getInstance(activity);
                        manager.loadAd(activity, linearLayout);
                    }
                }
                break;
            }
            default: {
                // Any code other than 0 to 2 lands here, so the target must be a
                // BaseViewerActivity. If the title view is missing, there is nothing to hide.
                BaseViewerActivity activity = (BaseViewerActivity) target;
                AppUtils.checkNotNull(activity, "this$0");
                TextView textView = activity.titleView;
                if (textView != null) {
                    textView.setVisibility(View.GONE);
                    break;
                }
                break;
            }
        }
    }
}
