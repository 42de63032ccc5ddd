/*
 * Switch listener for two debug screens. Kind 0 turns ads on or off through AdSettings, then
 * reloads and redraws the ad configuration. Any other kind sets the ReadingPrefs enabled flag and
 * stores it. The owner is typed only as AppCompatActivity, so each branch's cast needs the
 * matching subclass.
 */
package listeners;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.debug.MyPDFDebugAdActivity;
import elvibex.office.filereader.pdfreader.viewer.readerdocs.utils.debug.MyPDFDebugActivity;

import android.widget.CompoundButton;

import app.adconfig.AdSettings;
import androidx.appcompat.app.AppCompatActivity;
import app.utils.PreferenceStore;
import reading.ReadingPrefs;
import app.util2.AppUtils;

public final class DebugSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object owner;

    public DebugSwitchListener(AppCompatActivity owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.kind) {
            case 0:
                MyPDFDebugAdActivity myPDFDebugAdActivity = (MyPDFDebugAdActivity) this.owner;
                String str = MyPDFDebugAdActivity.bannerConfig;
                AppUtils.checkNotNullParameter(myPDFDebugAdActivity, "this$0");
                AdSettings.of(myPDFDebugAdActivity).setAdsEnabled(z);
                // The reload runs after the setting changes and before the views update, so the
                // views show configs read under the new state.
                myPDFDebugAdActivity.loadConfigs();
                myPDFDebugAdActivity.updateConfigViews();
                return;
            default:
                MyPDFDebugActivity myPDFDebugActivity = (MyPDFDebugActivity) this.owner;
                int i = MyPDFDebugActivity.ZERO;
                AppUtils.checkNotNullParameter(myPDFDebugActivity, "this$0");
                ReadingPrefs readingPrefs = ReadingPrefs.instance.get(myPDFDebugActivity);
                // The in-memory flag and the stored value get the same z, so both agree.
                readingPrefs.enabled = z;
                PreferenceStore.getInstance(readingPrefs.context).putBoolean("dpb_ihrstil", z, false);
                return;
        }
    }
}
