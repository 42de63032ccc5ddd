/*
 * Two click actions for the debug ad screen. Kind 0 opens the reward video multi-choice dialog
 * with the activity's static names, checked states and keys. Any other kind reads a number from
 * the load interval field, stores it on AdSettings and in the preference store, then shows a
 * confirmation toast.
 */
package listeners;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.debug.MyPDFDebugEveryoneAdActivity;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.adconfig.AdSettings;
import app.ads2.ClockSingleton;
import app.utils.PreferenceStore;
import strings.NumberParsingKt;
import app.util2.AppUtils;

public final class DebugAdConfigClickListener implements View.OnClickListener {
    public final int kind;
    public final MyPDFDebugEveryoneAdActivity activity;

    public DebugAdConfigClickListener(MyPDFDebugEveryoneAdActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Editable text;
        String textStr;
        Long parsed;
        long dpl;
        switch (this.kind) {
            case 0:
                String str = MyPDFDebugEveryoneAdActivity.bannerSelection;
                AppUtils.checkNotNullParameter(this.activity, "this$0");
                this.activity.showMultiChoiceDialog("Reward Video Config", MyPDFDebugEveryoneAdActivity.rewardNames, MyPDFDebugEveryoneAdActivity.rewardChecked, MyPDFDebugEveryoneAdActivity.rewardKeys);
                return;
            default:
                String str2 = MyPDFDebugEveryoneAdActivity.bannerSelection;
                AppUtils.checkNotNullParameter(this.activity, "this$0");
                AdSettings settings = AdSettings.of(this.activity);
                EditText editText = this.activity.loadIntervalEdit;
                // A missing field, missing text or text that does not parse as a long all fall
                // back to 600000. Example: empty or "abc" stores 600000, and "30000" stores 30000.
                if (editText == null || (text = editText.getText()) == null || (textStr = text.toString()) == null || (parsed = NumberParsingKt.parseLongOrNull(textStr)) == null) {
                    ClockSingleton.holder.getInstance();
                    dpl = 600000L;
                } else {
                    dpl = parsed.longValue();
                }
                long j = dpl;
                // The settings field and the stored preference get the same value, so they agree
                // until the next change.
                settings.loadInterval = j;
                PreferenceStore.getInstance(settings.context).putLong("dpl_alet", j, false);
                Toast.makeText(this.activity, "Set Success!", 0).show();
                return;
        }
    }
}
