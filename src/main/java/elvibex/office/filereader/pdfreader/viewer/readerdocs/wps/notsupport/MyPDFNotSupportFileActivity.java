/*
 * Screen for a file the app cannot open. setupListeners does all the work: it reads a path from
 * the intent, resolves a display name, and logs an analytics event named by the file type. It then
 * shows the name and opens a dialog. Both the dialog's confirm and cancel close the screen.
 */
package elvibex.office.filereader.pdfreader.viewer.readerdocs.wps.notsupport;

import app.tracking.AnalyticsTracker;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.R;

import android.net.Uri;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.zaldadex.pdfscanner.baselib.utils.FileUtil;

import java.util.Locale;

import listeners.ListClickListener;

import app.dialog2.NotSupportedDialog;
import app.dialog2.BottomDialogBase;
import util.TextHelper;
import app.config.BaseActivity;

public final class MyPDFNotSupportFileActivity extends BaseActivity {


    public final static int defaultFlag;

    static {
        defaultFlag = 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_not_support_file;
    }


    @Override
    public void initViews() {
    }


    @Override
    public void setupListeners() {

        TextView nameView = (AppCompatTextView) this.findViewById(R.id.tv_name);

        // The argument 5 selects the close action for the close icon.
        this.findViewById(R.id.iv_close).setOnClickListener(new ListClickListener(this, 5));
        String path = this.getIntent().getStringExtra("es_lfp");
        String fileName = "";
        if (path == null) {
            path = "";
        }

        // Falls back to the second extra only when the first is missing or empty; if both are
        // missing the path stays "".
        if (path.length() == 0) {
            path = this.getIntent().getStringExtra("es_tpfus");
            if (path == null) {
                path = "";
            }
        }

        // The name stays "" when the uri yields no name.
        String resolvedName = FileUtil.INSTANCE.getFileNameFromUri(this, Uri.parse(path));
        if (resolvedName != null) {
            fileName = resolvedName;
        }

        // Locale.ROOT keeps case mapping the same on every device locale, so the type lookup and
        // event name do not change with language.
        String lowerName = fileName.toLowerCase(Locale.ROOT);
        String fileType = TextHelper.getFileType(lowerName);
        // The event name ends in whatever getFileType returns for the lowercased name.
        AnalyticsTracker.logEvent("preview_notsupp_open_" + fileType);
        if (nameView != null) {
            nameView.setText(fileName);
        }
        BottomDialogBase dialog = new NotSupportedDialog(this, new NotSupportedDialog.NotSupportedCallback() {
            @Override
            public void onConfirm() {
                // Confirm and cancel both just finish the activity.
                MyPDFNotSupportFileActivity.this.finish();
            }

            @Override
            public void onCancel() {
                MyPDFNotSupportFileActivity.this.finish();
            }
        });


        dialog.setupContent();
        dialog.show();
    }

    public MyPDFNotSupportFileActivity() {
    }
}
