/*
 * On click, reads the exit preview field straight from the activity, stores its text with
 * PreferenceStore under "dps_ept" and confirms with a toast.
 */
package listeners;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.debug.MyPDFDebugEveryoneAdActivity;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.utils.PreferenceStore;

/**
 * Saves the exit preview time typed on the ad debug screen, as typed.
 */
public final class ProviderSetClickListener implements View.OnClickListener {
    public final MyPDFDebugEveryoneAdActivity activity;

    public ProviderSetClickListener(MyPDFDebugEveryoneAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        EditText editText = activity.exitPreviewEdit;
        // A null field stores an empty string, and the text is never checked as a number, unlike
        // the duration listener, which falls back to a default interval.
        PreferenceStore.getInstance(activity).putString("dps_ept", String.valueOf(editText != null ? editText.getText() : ""), false);
        Toast.makeText(activity, "Set Success!", Toast.LENGTH_SHORT).show();
    }
}
