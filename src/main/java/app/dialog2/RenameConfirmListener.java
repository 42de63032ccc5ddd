/*
 * Confirm-button handler for FileRenameDialog. Checks run in order: an empty name, an unchanged
 * name (dismiss with no callback), the characters and byte length of base name plus extension,
 * then a clash with an existing file in the same folder. Each failure sets errorText from
 * getErrorMessage, reveals errorTipLayout and leaves the dialog open. Success logs an analytics
 * event, calls onRenamed with the full new name and dismisses. The listener does not touch the
 * file itself; that is left to the callback.
 */
package app.dialog2;

import app.tracking.AnalyticsTracker;
import app.cache.models.FileItem;
import app.util2.AppUtils;
import kotlin.collections.CollectionsKt;
import strings.StringsKt;

import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.List;

public final class RenameConfirmListener implements View.OnClickListener {
    public final String filePrefixName;
    public final String fileSuffixName;
    public final File renameFile;
    public final FileRenameDialog dialog;

    public RenameConfirmListener(FileRenameDialog dialog, String prefixName, String suffixName, File renameFile) {
        this.dialog = dialog;
        this.filePrefixName = prefixName;
        this.fileSuffixName = suffixName;
        this.renameFile = renameFile;
    }

    @Override
    public final void onClick(View view) {
        FileRenameDialog dialog = this.dialog;
        String filePrefixName = this.filePrefixName;
        String fileSuffixName = this.fileSuffixName;
        File renameFile = this.renameFile;
        AppUtils.checkNotNullParameter(dialog, "this$0");
        AppUtils.checkNotNullParameter(filePrefixName, "$filePrefixName");
        AppUtils.checkNotNullParameter(fileSuffixName, "$fileSuffixName");
        AppUtils.checkNotNullParameter(renameFile, "$renameFile");
        AppCompatEditText appCompatEditText = dialog.nameInput;
        String newName = "";
        if (appCompatEditText != null) {
            Editable text = appCompatEditText.getText();
            String fileName;
            if (text != null && (fileName = text.toString()) != null) {
                // Surrounding whitespace is trimmed, so "  draft " is checked as "draft". A
                // missing input or missing text leaves the empty string.
                newName = kotlin.text.StringsKt.trim(fileName).toString();
            }
        }

        // (length == 0) ^ true means the name is not empty.
        if ((newName.length() == 0) ^ true) {
            // An unchanged base name closes the dialog without calling the callback or checking
            // the file system.
            if (AppUtils.areEqual(newName, filePrefixName)) {
                dialog.dismiss();
                return;
            }

        } else {
            TextView textView = dialog.errorText;
            if (textView != null) {
                Context requireContext = dialog.getContext();
                AppUtils.checkNotNullExpressionValue(requireContext, "context");
                // Empty input shows the enter-name message (code -1).
                textView.setText(dialog.getErrorMessage(requireContext, -1));
            }

            View view2 = dialog.errorTipLayout;
            if (view2 != null) {

                view2.setVisibility(View.VISIBLE);
                return;
            }


            return;
        }
        String fileName = newName + fileSuffixName;
        // 1 means valid; negative values are the error codes shown by getErrorMessage
        int isFileNameValid = -1;
        // A blank full name keeps -1, "." or ".." gives -2, a rejected character gives -4, and
        // more than 255 UTF-8 bytes gives -3. For example, 250 Chinese characters already take 750
        // bytes, which fails with -3.
        if (!StringsKt.isBlank(fileName)) {
            if (AppUtils.areEqual(fileName, ".") || AppUtils.areEqual(fileName, "..")) {
                isFileNameValid = -2;
            } else {
                // These are rejected anywhere in the name: double quote, asterisk, slash, colon,
                // both angle brackets, question mark, backslash, pipe and DEL (U+007F).
                List list = CollectionsKt.listOf(new Character[]{'"', '*', '/', ':', '<', '>', '?', '\\', '|', '\u007f'});
                isFileNameValid = 1;
                for (char c : fileName.toCharArray()) {
                    if (list.contains(c)) {
                        isFileNameValid = -4;
                        break;
                    }
                }
                if (isFileNameValid == 1) {
                    Charset charset = StandardCharsets.UTF_8;
                    byte[] bytes = fileName.getBytes(charset);
                    // The limit counts encoded bytes, not characters, so multi-byte characters
                    // reach it sooner.
                    if (bytes.length > 255) {
                        isFileNameValid = -3;
                    }
                }
            }
        }
        if (isFileNameValid != 1) {
            TextView textView2 = dialog.errorText;
            if (textView2 != null) {
                Context requireContext2 = dialog.getContext();
                AppUtils.checkNotNullExpressionValue(requireContext2, "context");
                textView2.setText(dialog.getErrorMessage(requireContext2, isFileNameValid));
            }

            View view3 = dialog.errorTipLayout;
            if (view3 != null) {

                view3.setVisibility(View.VISIBLE);
                return;
            }


            return;
        }

        String newFileName = newName + fileSuffixName;
        File parentFile;
        // The clash check runs only when the original file still exists and has a parent;
        // otherwise it is skipped and the rename is reported.
        if (renameFile.exists() && (parentFile = renameFile.getParentFile()) != null
                && new File(parentFile, newFileName).exists()) {
            TextView textView3 = dialog.errorText;
            if (textView3 != null) {
                Context requireContext3 = dialog.getContext();
                AppUtils.checkNotNullExpressionValue(requireContext3, "context");
                textView3.setText(dialog.getErrorMessage(requireContext3, -5));
            }

            View view4 = dialog.errorTipLayout;
            if (view4 != null) {

                view4.setVisibility(View.VISIBLE);
                return;
            }


            return;
        }

        // fileType 14 logs preview_more_rename_done_ with the item's own type name; any other
        // value logs filemore_rename_done_ with the dialog's fileType.
        if (dialog.fileType == 14) {
            AnalyticsTracker analyticsTracker = AnalyticsTracker.INSTANCE;
            StringBuilder sb = new StringBuilder();
            sb.append("preview_more_rename_done_");
            analyticsTracker.logEvent(sb.append(analyticsTracker.getFileTypeName(dialog.fileItem.fileType)).toString());
        } else {

            AnalyticsTracker analyticsTracker2 = AnalyticsTracker.INSTANCE;
            StringBuilder sb2 = new StringBuilder();
            sb2.append("filemore_rename_done_");
            analyticsTracker2.logEvent(sb2.append(analyticsTracker2.getFileTypeName(dialog.fileType)).toString());
        }
        FileItem fileItem = dialog.fileItem;
        // The callback receives the base name plus extension, and the dialog closes after the
        // callback returns.
        dialog.callback.onRenamed(fileItem, newName + fileSuffixName);
        dialog.dismiss();
    }
}
