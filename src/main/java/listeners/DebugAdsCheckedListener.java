/*
 * One checkbox listener that serves two screens, chosen by id. Id 0 treats target as a
 * MyPDFDebugEveryoneAdActivity, and any other id treats it as a MyPDFDebugActivity. Each branch
 * casts target to its type, so an id that does not match the activity passed in throws
 * ClassCastException.
 */
package listeners;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.debug.MyPDFDebugEveryoneAdActivity;
import elvibex.office.filereader.pdfreader.viewer.readerdocs.utils.debug.MyPDFDebugActivity;

import android.widget.CompoundButton;

import app.adconfig.AdSettings;

import app.config.BaseActivity;

import app.debug.DebugSettings;

import app.util2.AppUtils;

import app.utils.PreferenceStore;

public final class DebugAdsCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int id;
    public final Object target;

    public DebugAdsCheckedListener(BaseActivity activity, int i) {
        this.id = i;
        this.target = activity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.id) {
            case 0:
                MyPDFDebugEveryoneAdActivity everyoneAdActivity = (MyPDFDebugEveryoneAdActivity) this.target;
                String str = MyPDFDebugEveryoneAdActivity.bannerSelection;
                AppUtils.checkNotNullParameter(everyoneAdActivity, "this$0");
                // Sets the ads-enabled flag first, then reloads the saved config and rebuilds the
                // texts and checkboxes, in that order.
                AdSettings.of(everyoneAdActivity).setAdsEnabled(z);
                everyoneAdActivity.loadSavedConfig();
                everyoneAdActivity.updateConfigTexts();
                everyoneAdActivity.setupAdCheckBoxes();
                return;
            default:
                MyPDFDebugActivity debugActivity = (MyPDFDebugActivity) this.target;
                int i = MyPDFDebugActivity.state;
                AppUtils.checkNotNullParameter(debugActivity, "this$0");
                DebugSettings settings = DebugSettings.Companion.getInstance(debugActivity);
                // Updates the in-memory flag, then persists the same value under key dpb_ishlfs.
                settings.ishlfsEnabled = z;
                PreferenceStore.getInstance(settings.context).putBoolean("dpb_ishlfs", z, false);
                return;
        }
    }
}
