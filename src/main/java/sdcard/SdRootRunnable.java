package sdcard;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.d.BaseSdPermissionActivity;

/**
 * kind 0 shows the SD-root dialog over the activity for the path; kind 1 is its button, which opens
 * the folder picker.
 */
public final class SdRootRunnable implements Runnable, View.OnClickListener {
    public final Object target;
    public final String path;

    public SdRootRunnable(Object target, String path, int kind) {
        this.target = target;
        this.path = path;
    }

    @Override
    public void run() {
        BaseSdPermissionActivity activity = (BaseSdPermissionActivity) target;
        activity.setStorageRootPath(path);
        SdRootDialog dialog = new SdRootDialog(activity);
        dialog.setupContent();
        activity.setDialog(dialog);
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        SdRootDialog dialog = (SdRootDialog) target;
        dialog.dismiss();
        dialog.activity.startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), 500);
    }
}
