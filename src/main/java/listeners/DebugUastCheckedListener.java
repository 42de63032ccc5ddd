/*
 * Checkbox listener that serves two screens by id. Id 0 treats target as a
 * MyPDFDebugEveryoneAdActivity, and any other id treats it as a MyPDFDebugActivity. A mismatch
 * throws ClassCastException on the cast.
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

public final class DebugUastCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int id;
    public final Object target;

    public DebugUastCheckedListener(BaseActivity activity, int i) {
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
                AdSettings settings = AdSettings.of(everyoneAdActivity);
                // Sets the field directly on the AdSettings instance. It then persists it under
                // key dpb_uast before the activity's config texts are refreshed.
                settings.uastEnabled = z;
                PreferenceStore.getInstance(settings.context).putBoolean("dpb_uast", z, false);
                everyoneAdActivity.updateConfigTexts();
                return;
            default:
                MyPDFDebugActivity debugActivity = (MyPDFDebugActivity) this.target;
                int i = MyPDFDebugActivity.state;
                AppUtils.checkNotNullParameter(debugActivity, "this$0");
                // Only the in-memory sessionEnabled field is set. Unlike the other toggles, no
                // PreferenceStore write follows in this branch.
                DebugSettings.Companion.getInstance(debugActivity).sessionEnabled = z;
                return;
        }
    }
}
