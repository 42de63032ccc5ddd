/*
 * Entry activity that shows nothing itself. On creation it moves AppVisibilityTracker into state 1
 * and notifies each live observer through onForeground. It then starts SplashScreenMyPDF and
 * finishes itself, so it does not stay on the back stack.
 */
package elvibex.office.filereader.pdfreader.viewer.readerdocs.pages;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import base.AppVisibilityTracker;

import java.lang.ref.WeakReference;
import java.util.Iterator;

public final class MainMyPDFActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int currentState = AppVisibilityTracker.state;
        // Observers are notified only on a change into state 1. When the state is already 1,
        // nothing is sent, so a repeat launch does not notify twice.
        if (AppVisibilityTracker.state != 1) {
            AppVisibilityTracker.state = 1;
            // The observer list is walked under the shared lock so that other code holding the
            // lock cannot change the list mid-iteration.
            synchronized(AppVisibilityTracker.lock) {
                Iterator iterator = AppVisibilityTracker.observers.iterator();
                while(iterator.hasNext()) {
                    WeakReference reference = (WeakReference)iterator.next();
                    AppVisibilityTracker tracker = (AppVisibilityTracker)reference.get();
                    // Observers are held weakly. A collected observer yields null and is skipped
                    // but not removed from the list.
                    if (tracker != null) {
                        tracker.onForeground();
                    }
                }
            }
        }
        Intent intent = new Intent(this, SplashScreenMyPDF.class);
        this.startActivity(intent);
        finish();
    }

    public MainMyPDFActivity() {
        super();
    }
}
