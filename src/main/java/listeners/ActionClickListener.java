package listeners;

import android.view.View;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.debug.MyPDFDebugEveryoneAdActivity;

import app.ads.BannerFileListManager;
import app.dialog2.SelectLanguageDialog;
import app.utils.LanguageManager;
import com.zaldadex.pdfscanner.baselib.data.LanCode;

import app.dialogs.StorageSettingsDialog;
import app.tracking.AnalyticsTracker;

/**
 * Shared click listener. kind picks the branch, and target must be the type cast in that branch.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                MyPDFDebugEveryoneAdActivity activity = (MyPDFDebugEveryoneAdActivity) target;
                BannerFileListManager.factory.getInstance(activity).loadIntoActivity(activity);
                return;
            }
            case 1: {
                // OK on the language dialog: a choice other than the saved one (null when nothing is
                // saved, as the adapter reads it; the Default row clears it) is saved and the screen
                // is rebuilt in it.
                SelectLanguageDialog dialog = (SelectLanguageDialog) target;
                LanCode selected = dialog.languageAdapter != null ? dialog.languageAdapter.selectedLanguage : null;
                LanCode saved = LanguageManager.hasSavedLanguage(dialog.activity) ? LanguageManager.getLanguage(dialog.activity) : null;
                dialog.dismiss();
                if (selected != saved) {
                    LanguageManager.setLanguage(dialog.activity, selected);
                    dialog.activity.recreate();
                }
                return;
            }
            case 3: {
                StorageSettingsDialog dialog = (StorageSettingsDialog) target;
                AnalyticsTracker.INSTANCE.logEvent("permission10_2", "permission2_10_later_click");
                dialog.listener.onCancel();
                dialog.dismiss();
                return;
            }
        }
    }
}
