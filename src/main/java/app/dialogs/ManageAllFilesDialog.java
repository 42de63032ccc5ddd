/*
 * Bottom dialog that explains the all-files access requirement with a message, an animation and
 * two buttons. bindViews fills the message, keeps the animation view in animationView and attaches
 * the button listeners. show then posts an AnimationTask of kind 0 on that view, and the task
 * reads animationView and activity back from this dialog. Back presses and outside touches do not
 * cancel it.
 */
package app.dialogs;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.R;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import app.dialog2.BottomDialogBase;

import listeners.ConfigClickListener;
import listeners.PermissionClickListener;

import com.airbnb.lottie.LottieAnimationView;

import views.TextHelper;

import v7.ReaderSettings;

public final class ManageAllFilesDialog extends BottomDialogBase {

    public static final int ZERO;

    public final Activity activity;
    public final ReaderSettings listener;
    public LottieAnimationView animationView;

    static {
        ZERO = 0;
    }

    public ManageAllFilesDialog(Activity activity, ReaderSettings listener) {
        super(activity, 1);
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.bottom_dialog_manage_all_file_permission_explain;
    }

    @Override
    public void loadSortPrefs() {
    }

    @Override
    public void bindViews() {
        AppCompatTextView tv_content = findViewById(R.id.tv_content);
        animationView = findViewById(R.id.lv_view);
        if (tv_content != null) {
            // The app name is formatted into one string, and that result is then formatted into
            // the access-required message.
            String string1 = getContext().getString(R.string.reader_all_files_access_required,
                    getContext().getString(R.string.blue_all_readers, getContext().getString(R.string.all_reader2_app_name))
            );
            TextHelper.setText(tv_content, string1);
        }

        View tv_bt_negative = findViewById(R.id.tv_bt_negative);
        if (tv_bt_negative != null) {
            tv_bt_negative.setOnClickListener(new ConfigClickListener(this, 1));
        }

        View tv_bt_positive = findViewById(R.id.tv_bt_positive);
        if (tv_bt_positive != null) {
            tv_bt_positive.setOnClickListener(new PermissionClickListener(this, 2));
        }

        setCancelable(false);
    }


    @Override
    public void show() {
        super.show();

        // animationView is only set by bindViews, so nothing is posted if the layout lacks
        // lv_view; otherwise the task runs about 500 ms after show.
        if (animationView != null) {
            animationView.postDelayed(new AnimationTask(this, 0), 500);
        }
    }
}
