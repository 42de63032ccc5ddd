package sdcard;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.R;

import android.app.Activity;
import android.view.View;

import app.dialog2.BottomDialogBase;

/**
 * Asks the user to pick the SD card's root folder in the system's folder picker (request 500),
 * whose answer BaseSdPermissionActivity checks.
 */
public final class SdRootDialog extends BottomDialogBase {

    public SdRootDialog(Activity activity) {
        super(activity, 1);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.bottom_dialog_sd_root;
    }

    @Override
    public void loadSortPrefs() {
    }

    @Override
    public void bindViews() {
        View positive = findViewById(R.id.tv_bt_positive);
        if (positive != null) {
            positive.setOnClickListener(new SdRootRunnable(this, null, 1));
        }
    }
}
