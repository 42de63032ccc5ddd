/*
 * Tracks device rotation from the orientation sensor and, when the bucketed angle changes and
 * system auto-rotate is on, sets the Activity's requested orientation to match. The Activity is
 * held through a WeakReference, and each event first checks that it still exists and is not
 * finishing. Readings outside the four ±10° windows keep the previous bucket, so they count as no
 * change.
 */
package app.ui;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.provider.Settings;
import android.view.OrientationEventListener;

import java.lang.ref.WeakReference;

public class OrientationHandler extends OrientationEventListener {

    /**
     * The first detected change only clears this flag and applies nothing.
     */
    public boolean ignoreFirst = true;
    /**
     * -1 for unknown; otherwise 0, 90, 180 or 270.
     */
    public int lastOrientation = -1;
    public WeakReference<Activity> activityRef;

    public OrientationHandler(Activity activity) {
        super(activity);
        activityRef = new WeakReference<>(activity);
    }

    /**
     * Maps 270 to landscape and 90 to reverse landscape; anything else, including 0, 180 and -1,
     * gives portrait. It expects the Activity to still be reachable.
     */
    public void applyLockedOrientation() {
        int orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        if (lastOrientation == 270) {
            orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            activityRef.get().setRequestedOrientation(orientation);
        } else if (lastOrientation == 90) {
            orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
            activityRef.get().setRequestedOrientation(orientation);
        } else {
            activityRef.get().setRequestedOrientation(orientation);
        }
    }

    @Override
    public void onOrientationChanged(int orientation) {
        if (activityRef.get() == null || activityRef.get().isFinishing()) {
            return;
        }
        int lastOrientationTemp = lastOrientation;
        if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
            // An unknown reading resets the bucket without requesting anything, so the next valid
            // reading always counts as a change.
            lastOrientation = -1;
            return;
        } else if (orientation > 350 || orientation < 10) {
            lastOrientation = 0;
        } else if (orientation > 80 && orientation < 100) {
            lastOrientation = 90;
        } else if (orientation > 170 && orientation < 190) {
            lastOrientation = 180;
        } else if (orientation > 260 && orientation < 280) {
            lastOrientation = 270;
        }

        if (lastOrientationTemp == lastOrientation) {
            return;
        }
        boolean rotateLocked = false;
        try {
            // ACCELEROMETER_ROTATION equal to 0 means the user locked rotation; if the setting is
            // missing, rotation is treated as unlocked.
            rotateLocked = Settings.System.getInt(activityRef.get().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION) == 0;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        if (rotateLocked) {
            return;
        }

        if (lastOrientationTemp != lastOrientation) {
            if (ignoreFirst) {// ignore first call
                ignoreFirst = false;
                return;
            }
            applyLockedOrientation();
        }
    }
}
