package listeners;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.debug.MyPDFDebugEveryoneAdActivity;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.ads.parse.AdSlotParser;
import app.ads3.BaseAdManager;
import app.utils.PreferenceStore;
import strings.NumberParsingKt;

/**
 * Saves the least time between two full-screen ads typed on the ad debug screen; it applies to the
 * ad layer at once. Text that is not a number saves the default interval.
 */
public final class DurationSetClickListener implements View.OnClickListener {
    public final MyPDFDebugEveryoneAdActivity activity;
    public final EditText editText;

    public DurationSetClickListener(MyPDFDebugEveryoneAdActivity activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public final void onClick(View v) {
        Editable text = editText != null ? editText.getText() : null;
        Long parsed = text != null ? NumberParsingKt.parseLongOrNull(text.toString()) : null;
        long interval = parsed != null ? parsed : AdSlotParser.config.getShowInterval();
        BaseAdManager.threshold = interval;
        PreferenceStore.getInstance(activity).putLong("dpl_fait", interval, false);
        Toast.makeText(activity, "Set Success!", Toast.LENGTH_SHORT).show();
    }
}
