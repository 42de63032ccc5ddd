/*
 * Base activity that guards onCreate. If the superclass onCreate throws, it logs a message to file
 * through LogFileHelper and opens EntranceCrashHandleActivity with the subclass's email and
 * subject as extras "es_e" and "es_es". It then finishes itself.
 */
package crash;

import app.config.BaseActivity;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.EntranceCrashHandleActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zaldadex.pdfscanner.loglib.LogFileHelper;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class CrashReportingActivity extends BaseActivity {
    private Map<Integer,View> _$_findViewCache = new LinkedHashMap<>();

    /**
     * Subclasses supply the address for the crash page; it is read only after the superclass
     * onCreate has failed.
     */
    public abstract String getEmail();

    public abstract String getEmailSubject();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
        } catch (Throwable e) {
            LogFileHelper.INSTANCE.logToFile(this,"Base entrance page onCreate crash!");

        String email = getEmail();
        String emailSubject = getEmailSubject();

            // Hand over to a page that lets the user report the crash
            Intent ix = new Intent(this, EntranceCrashHandleActivity.class);
            ix.putExtra("es_e",  email);
            ix.putExtra("es_es", emailSubject);
            startActivity(ix);
            // finish() takes this half-created activity off the back stack, so returning from the
            // crash page does not land on it.
            finish();
        }
    }
}
