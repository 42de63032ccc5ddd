/*
 * Dialog for renaming a file. bindViews splits the current name into an editable base name and a
 * separate extension, wires the input, clear, confirm and cancel views, and posts a keyboard
 * runnable. RenameConfirmListener handles confirmation: it validates the new base name, writes
 * errors into errorText and errorTipLayout, and on success passes the item and full new name to
 * the RenameCallback before dismissing. getErrorMessage turns the listener's negative codes into
 * text and posts the keyboard runnable again. fileType also selects the analytics event name
 * logged on success.
 */
package app.dialog2;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.R;

import app.util2.AppUtils;
import app.ads.parse.Logger;
import app.cache.models.FileItem;
import app.utils.FileNameInputFilter;
import app.utils.ShowKeyboardRunnable;
import listeners.DebugClickDispatcher;
import listeners.DebugClickListener;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import java.io.File;

public final class FileRenameDialog extends SoftInputDialog {
    public static final int NONE;
    public final Activity activity;
    /**
     * A value of 14 makes the confirm listener log the preview event with the item's own type;
     * other values are logged as given.
     */
    public final int fileType;
    public AppCompatEditText nameInput;
    public View clearButton;
    public View errorTipLayout;
    public AppCompatTextView errorText;
    public final RenameCallback callback;
    public FileItem fileItem;

    static {
        NONE = 0;
    }

    public interface RenameCallback {
        void onRenamed(FileItem item, String newName);
    }

    public FileRenameDialog(Activity context, int fileType, FileItem fileItem, RenameCallback callback) {
        super(context);
        activity = context;
        this.fileType = fileType;
        this.fileItem = fileItem;
        this.callback = callback;
    }

    @Override
    public void loadSortPrefs() {
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_file_rename;
    }

    @Override
    public void bindViews() {
        nameInput = findViewById(R.id.et_name);
        clearButton = findViewById(R.id.iv_clear);
        errorTipLayout = findViewById(R.id.ll_error_tip);
        errorText = findViewById(R.id.tv_error_tip);

        File renameFile = fileItem.toFile();
        String fileName = renameFile.getName();
        AppUtils.checkNotNullExpressionValue(fileName, "name");
        // Searches for the last dot, starting from the final index. For report.v2.pdf the dot is
        // at 9, so the base name is report.v2. A name with no dot, or an empty name, gives -1.
        int lastIndexOf = kotlin.text.StringsKt.lastIndexOf(fileName, '.', kotlin.text.StringsKt.getLastIndex(fileName), false);
        String fileNamePrefixName = fileName;

        // A negative index keeps the whole name as the base name.
        if (lastIndexOf >= 0) {

            fileNamePrefixName = fileName.substring(0, lastIndexOf);
            AppUtils.checkNotNullExpressionValue(fileNamePrefixName, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
        }
        String fileName2 = renameFile.getName();
        AppUtils.checkNotNullExpressionValue(fileName2, "name");
        // The extension is kept out of the input so the user edits only the base name; the confirm
        // listener appends it back.
        String fileSuffixName = Logger.getFileExtension(fileName2);
        AppCompatEditText appCompatEditText = nameInput;
        if (appCompatEditText != null) {

            appCompatEditText.setText(fileNamePrefixName);
        }

        AppCompatEditText appCompatEditText2 = nameInput;
        if (appCompatEditText2 != null) {

            // The original base name is both the initial text and the hint, so it shows again if
            // the field is cleared.
            appCompatEditText2.setHint(fileNamePrefixName);
        }

        AppCompatEditText appCompatEditText3 = nameInput;
        if (appCompatEditText3 != null) {
            // setFilters replaces the whole filter list, so FileNameInputFilter becomes the only
            // filter on the field.
            appCompatEditText3.setFilters(new FileNameInputFilter[]{new FileNameInputFilter()});
        }

        AppCompatEditText appCompatEditText4 = nameInput;
        if (appCompatEditText4 != null) {
            appCompatEditText4.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    View view3 = clearButton;
                    if (view3 != null) {

                        // Hides the clear button when the text is empty and shows it otherwise,
                        // including when s is null.
                        view3.setVisibility(s != null && true == (s.length() == 0) ? View.INVISIBLE : View.VISIBLE);
                    }

                    View view4 = errorTipLayout;
                    if (view4 != null) {

                        // Any edit hides a previously shown error until the next confirm attempt.
                        view4.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }

        View view3 = clearButton;
        if (view3 != null) {

            // Sets the clear button's starting state by the same rule as the watcher, applied to
            // the prefilled base name.
            view3.setVisibility(fileNamePrefixName.length() == 0 ? View.INVISIBLE : View.VISIBLE);
        }

        View view4 = clearButton;
        if (view4 != null) {

            view4.setOnClickListener(new DebugClickDispatcher(this, 2));
        }

        View ok = findViewById(R.id.tv_bt_positive);
        if (ok != null) {

            // The listener gets the original base name to detect an unchanged name, plus the
            // extension and file it needs to build and check the new path.
            ok.setOnClickListener(new RenameConfirmListener(this, fileNamePrefixName, fileSuffixName, renameFile));
        }

        View cancel = findViewById(R.id.tv_bt_negative);
        if (cancel != null) {

            cancel.setOnClickListener(new DebugClickListener(this, 2));
        }

        Activity activity = this.activity;
        AppCompatEditText appCompatEditText5 = nameInput;
        if (appCompatEditText5 != null) {

            AppUtils.checkNotNullParameter(activity, "activity");
            try {
                // The keyboard runnable runs 120 ms later on the input's queue; a failure to post
                // is printed, and the dialog still opens.
                appCompatEditText5.postDelayed(new ShowKeyboardRunnable(appCompatEditText5, activity), 120L);
            } catch (Exception e4) {
                e4.printStackTrace();
            }
        }

    }

    /**
     * Maps codes from RenameConfirmListener to text. -5 gives the name-exists message, -1 the
     * enter-name message, and -3 the overflow tip with a limit of 255. Any other code, such as -2
     * or -4, gives the invalid-character message. The method also reposts the keyboard runnable
     * after 120 ms, so the field is ready for a correction.
     */
    @SuppressLint({"StringFormatInvalid"})
    public final String getErrorMessage(Context context, int errorCode) {
        Activity activity = this.activity;
        AppCompatEditText appCompatEditText = nameInput;
        if (appCompatEditText != null) {

            AppUtils.checkNotNullParameter(activity, "activity");
            try {
                appCompatEditText.postDelayed(new ShowKeyboardRunnable(appCompatEditText, activity), 120L);
            } catch (Exception e4) {
                e4.printStackTrace();
            }
        }

        if (errorCode == -5) {
            String string = context.getString(R.string.fb_name_exists);
            AppUtils.checkNotNullExpressionValue(string, "context.getString(R.string.fb_name_exists)");
            return string;
        }
        if (errorCode != -3) {
            if (errorCode == -1) {
                String string2 = context.getString(R.string.enter_name);
                AppUtils.checkNotNullExpressionValue(string2, "context.getString(R.string.enter_name)");
                return string2;
            }
            String string3 = context.getString(R.string.name_contains_invalid_character);
            AppUtils.checkNotNullExpressionValue(string3, "context.getString(R.stri\u2026ntains_invalid_character)");
            return string3;
        }
        String string4 = context.getString(R.string.bs2_notetag_input_overflow_tip, "255");
        AppUtils.checkNotNullExpressionValue(string4, "context.getString(R.stri\u2026nput_overflow_tip, \"255\")");
        return string4;
    }
}
