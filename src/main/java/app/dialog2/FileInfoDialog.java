/*
 * Fills a bottom dialog with a file's details: type icon, name, size, path, modification time and,
 * when known, last opened time. bindViews first looks up every view, then writes each value from
 * the FileItem, skipping any view the layout lacks. Size formatting switches to an RTL variant
 * when the current locale reads right to left, and both timestamps go through LocaleDateFormatter.
 * create builds the dialog and runs setupContent on it.
 */
package app.dialog2;

import common.FileTypes;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.R;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import helper.FileNameUtils;
import app.ads.parse.LocaleDateFormatter;
import app.cache.models.FileItem;
import format.FileSizeFormatter;
import listeners.ListClickListener;

import java.util.Locale;

public final class FileInfoDialog extends BottomDialogBase {

    public static final int DEFAULT_STYLE = 0;
    /**
     * This is the source of every value shown, but it is read only in bindViews. Reassigning it
     * afterward changes nothing already on screen.
     */
    public FileItem fileItem;

    public FileInfoDialog(Activity context, FileItem fileItem) {
        super(context, 0);
        this.fileItem = fileItem;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_file_info;
    }

    @Override
    public void loadSortPrefs() {
    }

    @Override
    public void bindViews() {
        AppCompatImageView iconView = findViewById(R.id.iv_icon);
        AppCompatTextView nameView = findViewById(R.id.tv_name);
        AppCompatTextView sizeView = findViewById(R.id.tv_file_size);
        AppCompatTextView pathView = findViewById(R.id.tv_file_path);
        AppCompatTextView dateView = findViewById(R.id.tv_last_modified_time);
        AppCompatTextView viewTitleView = findViewById(R.id.tv_last_view_time_title);
        AppCompatTextView viewTimeView = findViewById(R.id.tv_last_view_time);

        if (iconView != null) {
            int iconRes;
            // Type codes 1 to 7 pick a specific icon and -1 picks the not-supported icon; any
            // other code, such as 0 or 8, falls through to the generic ic_all.
            switch (fileItem.fileType) {
                case 1:
                    iconRes = R.drawable.ic_pdf;
                    break;
                case 2:
                    iconRes = R.drawable.ic_word;
                    break;
                case 3:
                    iconRes = R.drawable.ic_excel;
                    break;
                case 4:
                    iconRes = R.drawable.ic_ppt;
                    break;
                case 5:
                    iconRes = R.drawable.ic_txt;
                    break;
                case 6:
                    iconRes = R.drawable.ic_img;
                    break;
                case 7:
                    iconRes = R.drawable.ic_rtf;
                    break;
                case -1:
                    iconRes = R.drawable.ic_notsupport;
                    break;
                default:
                    iconRes = R.drawable.ic_all;
                    break;
            }
            iconView.setImageResource(iconRes);
        }

        // unsupported files with an image extension still get the image icon
        if (fileItem.fileType == -1) {
            // Lowercasing with Locale.ROOT keeps the comparison independent of the device
            // language, so an upper-case extension is checked in lower case.
            String extension = FileNameUtils.getExtension(fileItem.fileName).toLowerCase(Locale.ROOT);
            // Runs after the switch, so for type -1 it replaces the ic_notsupport icon already
            // set. The iconView null check guards only the image call; the extension lookup runs
            // regardless.
            if (FileTypes.IMAGE_EXTENSIONS.contains(extension) && iconView != null) {
                iconView.setImageResource(R.drawable.ic_img);
            }
        }

        if (nameView != null) {
            nameView.setText(fileItem.fileName);
        }

        Context context = getContext();
        Configuration configuration = context.getResources().getConfiguration();
        // API 24 added a locale list. Older releases expose only the single deprecated
        // configuration.locale field, so the first list entry is used in its place.
        Locale locale = Build.VERSION.SDK_INT >= 24
            ? configuration.getLocales().get(0)
            : configuration.locale;
        // The value 1 equals View.LAYOUT_DIRECTION_RTL, so right-to-left languages such as Arabic
        // or Hebrew take the formatSizeRtl branch.
        boolean isRtl = TextUtils.getLayoutDirectionFromLocale(locale) == 1;
        if (isRtl) {
            if (sizeView != null) {
                Context context2 = getContext();
                sizeView.setText(FileSizeFormatter.formatSizeRtl(context2, fileItem.fileLength));
            }
        } else if (sizeView != null) {
            Context context3 = getContext();
            sizeView.setText(FileSizeFormatter.formatSize(context3, fileItem.fileLength));
        }

        if (pathView != null) {
            pathView.setText(fileItem.filePath);
        }

        if (dateView != null) {
            Context context4 = getContext();
            dateView.setText(LocaleDateFormatter.formatDateTime(context4, fileItem.modifiedTimestamp));
        }

        // A timestamp of 0 or below means no recorded open, so the title and the value are both
        // hidden with GONE and take no space. A positive timestamp shows both and formats the
        // time.
        boolean hasViewTime = fileItem.recentOpenTimestamp > 0;
        if (hasViewTime) {
            if (viewTitleView != null) {
                viewTitleView.setVisibility(View.VISIBLE);
            }
            if (viewTimeView != null) {
                viewTimeView.setVisibility(View.VISIBLE);
            }
            if (viewTimeView != null) {
                Context context5 = getContext();
                viewTimeView.setText(LocaleDateFormatter.formatDateTime(context5, fileItem.recentOpenTimestamp));
            }
        } else {
            if (viewTitleView != null) {
                viewTitleView.setVisibility(View.GONE);
            }
            if (viewTimeView != null) {
                viewTimeView.setVisibility(View.GONE);
            }
        }

        ImageView okView = findViewById(R.id.tv_bt_ok);
        if (okView != null) {
            // The closing behaviour lives in ListClickListener, which receives this dialog.
            okView.setOnClickListener(new ListClickListener(this, 1));
        }
    }

    /**
     * Builds the dialog and runs the base class's setupContent before handing it back, so callers
     * receive an instance whose content setup has already run.
     */
    public static final FileInfoDialog create(Activity activity, FileItem fileItem) {
        FileInfoDialog dialog = new FileInfoDialog(activity, fileItem);
        dialog.setupContent();
        return dialog;
    }

}
