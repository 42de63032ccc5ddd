/*
 * A debug screen of buttons, each opening one of the app's dialogs so its look can be checked.
 * setupListeners gives every button a handler that receives this activity and a number.
 * showTestDialog builds one of four further dialogs from a number and shows it. The three dialog
 * fields are public and never set in this class, so code holding this activity can store and reach
 * the dialogs it opens.
 */
package elvibex.office.filereader.pdfreader.viewer.readerdocs.utils.debug;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.R;

import app.config.BaseActivity;
import app.dialog2.BottomDialogBase;
import app.dialog2.LoadFileErrorDialog;
import app.dialog2.NotPrintDialog;
import app.dialog2.PdfLoadingDialog;
import app.dialogs.ManageAllFilesDialog;
import app.dialogs.PermissionClickListener;
import app.dialogs.StoragePermissionDialog;
import app.dialogs.StorageSettingsDialog;
import app.rate.ThanksLessFiveDialog;
import eventloop.TestReaderSettings;
import listeners.ActivityActionClickListener;
import listeners.DebugActionClickListener;
import listeners.DebugClickDispatcher;
import listeners.DebugDialogClickListener;
import listeners.DebugNavClickListener;
import listeners.DialogClickListener;
import listeners.DialogClickListener2;
import listeners.ListClickListener;
import listeners.MultiActionClickListener2;
import listeners.PreviewClickListener;
import listeners.SortClickListener;

/**
 * Opens each of the app's dialogs on its own, to look at it.
 */
public final class MyPDFTestDialogActivity extends BaseActivity {
    public static final int ZERO = 0;
    public static int state;

    public ManageAllFilesDialog dialogView;
    public StoragePermissionDialog dialogController;
    public PdfLoadingDialog dialogLoader;

    @Override
    public int getLayoutId() {
        return R.layout.activity_test_dialog;
    }

    /**
     * There is nothing to prefill, because the layout holds only buttons.
     */
    @Override
    public void initViews() {
    }

    @Override
    public void setupListeners() {
        // Each button is paired with its own listener class and number, both passed along with
        // this activity, so keep the pair together when moving a button.
        findViewById(R.id.tv_dialog_1).setOnClickListener(new DialogClickListener(this, 4));
        findViewById(R.id.tv_dialog_2).setOnClickListener(new DebugDialogClickListener(this, 3));
        findViewById(R.id.tv_dialog_3).setOnClickListener(new DebugActionClickListener(this, 3));
        findViewById(R.id.tv_dialog_4).setOnClickListener(new DebugNavClickListener(this, 4));
        findViewById(R.id.tv_thanks).setOnClickListener(new ActivityActionClickListener(this, 3));
        findViewById(R.id.tv_rate_us).setOnClickListener(new DebugClickDispatcher(this, 4));
        findViewById(R.id.tv_loading).setOnClickListener(new DialogClickListener2(this, 5));
        findViewById(R.id.tv_manage_all_files).setOnClickListener(new ListClickListener(this, 4));
        findViewById(R.id.tv_storage_permission).setOnClickListener(new PermissionClickListener(this, 1));
        findViewById(R.id.tv_not_supported).setOnClickListener(new MultiActionClickListener2(this, 5));
        findViewById(R.id.tv_memory_low).setOnClickListener(new SortClickListener(this, 5));
        findViewById(R.id.tv_error_toast).setOnClickListener(new PreviewClickListener(this, 4));
    }

    /** The dialogs no other button opens, each with an answer that only closes it. */
    public final void showTestDialog(int which) {
        // Every dialog type built here extends BottomDialogBase, so one variable serves all
        // branches and the shared setup and show calls below run once.
        BottomDialogBase dialog;
        switch (which) {
            case 1:
                // The confirm and cancel callbacks of TestReaderSettings are empty, so neither
                // answer starts a permission flow.
                dialog = new StorageSettingsDialog(this, new TestReaderSettings());
                break;
            case 2:
                dialog = new ThanksLessFiveDialog(this);
                break;
            case 3:
                dialog = new NotPrintDialog(this, () -> { });
                break;
            // Any number other than 1, 2 or 3 lands here, so 0 and 7 both show the load-error
            // dialog.
            default:
                dialog = new LoadFileErrorDialog(this, false, 1, () -> { });
                break;
        }
        // setupContent is called before show on the dialog built by each branch, so a new case
        // needs only to assign the dialog.
        dialog.setupContent();
        dialog.show();
    }
}
