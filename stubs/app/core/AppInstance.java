// Stand-in for FirebaseApp (under the app's name app.core.AppInstance): the app context Firebase's parts work in.
package app.core;

import android.content.Context;

public class AppInstance {
    public final Context context;

    public AppInstance(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Nothing deletes the app instance here, so it always stands. */
    public void ensureNotDeleted() {
    }
}
