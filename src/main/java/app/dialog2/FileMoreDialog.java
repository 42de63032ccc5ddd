/*
 * Presents a bottom sheet of per-file actions: a header with the file's icon, name and path, and a
 * grid of MoreMenuItem entries rendered by FileMoreAdapter. The adapter reports taps through
 * onItemClick. That method logs an analytics event, forwards the item key and file to
 * FileMoreListener, then dismisses the dialog. Event names depend on source: 14 uses preview_
 * names tagged with the file type, and every other source uses file_more_ names tagged with the
 * source name. The grid gets its adapter and layout manager only in bindViews.
 */
package app.dialog2;

import app.tracking.AnalyticsTracker;
import common.FileTypes;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.R;
import elvibex.office.filereader.pdfreader.viewer.readerdocs.adapter.FileMoreAdapter;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cache.models.FileItem;
import app.media.PathTextUtils;
import app.ads.parse.Logger;
import helper.FileNameUtils;
import moremenu.MoreMenuItem;
import listeners.DialogClickListener2;
import listeners.ShareClickListener;

import java.util.ArrayList;
import java.util.Locale;

public final class FileMoreDialog extends BottomDialogBase implements FileMoreAdapter.ItemClickListener {


    public interface FileMoreListener {
        void onItemSelected(String menu, FileItem fileItem);

        void onFileRequested(FileItem fileItem);
    }

    public final Activity activity;
    public final FileMoreListener listener;
    /**
     * The origin code of the dialog. The value 14 switches analytics to the preview_ event family
     * and suppresses the open event.
     */
    public int source;
    public FileItem fileItem;
    public ArrayList<MoreMenuItem> dataList;
    public FileMoreAdapter adapter;
    public GridLayoutManager gridLayoutManager;
    /**
     * Column count for the grid. The constructor's 4 is replaced in bindViews by the
     * orientation-based value before the grid manager reads it.
     */
    public int spanCount;
    public AppCompatTextView nameView;
    public AppCompatTextView hintView;

    public static final int DEFAULT_STYLE = 0;

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_file_more;
    }

    @Override
    public void loadSortPrefs() {
        // Every source except 14 logs file_more_open_ followed by whatever the tracker's
        // getSourceName returns for that source.
        if (source != 14) {
            AnalyticsTracker tracker = AnalyticsTracker.INSTANCE;
            tracker.logEvent(PathTextUtils.newBuilder("file_more_open_").append(tracker.getSourceName(source)).toString());
        }
    }

    public FileMoreDialog(Activity activity, int source, ArrayList<MoreMenuItem> dataList, FileItem fileItem, FileMoreListener listener) {
        super(activity, 1);
        this.activity = activity;
        this.source = source;
        this.dataList = dataList;
        this.fileItem = fileItem;
        this.listener = listener;
        this.spanCount = 4;
    }

    @Override
    public void bindViews() {
        // The adapter receives this dialog as its click listener, which is how taps reach
        // onItemClick.
        adapter = new FileMoreAdapter(activity, source, fileItem, dataList, this);
        // 4 columns in portrait, 5 otherwise
        spanCount = activity.getResources().getConfiguration().orientation == 1 ? 4 : 5;
        ViewGroup infoView = findViewById(R.id.cl_info);
        AppCompatImageView iconView = findViewById(R.id.iv_icon);
        nameView = findViewById(R.id.tv_name);
        hintView = findViewById(R.id.tv_hint);
        RecyclerView recyclerView = findViewById(R.id.rv_recycle);
        if (iconView != null) {
            int iconRes;
            // Uses the same type-to-icon mapping as the file info dialog: 1 to 7 get specific
            // icons, -1 gets not-supported, and anything else gets the generic icon.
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
            // Locale.ROOT lowercasing makes the extension lookup independent of the device
            // language. The override replaces ic_notsupport only for type -1.
            String extension = FileNameUtils.getExtension(fileItem.fileName).toLowerCase(Locale.ROOT);
            if (FileTypes.IMAGE_EXTENSIONS.contains(extension) && iconView != null) {
                iconView.setImageResource(R.drawable.ic_img);
            }
        }
        if (nameView != null) {
            nameView.setText(fileItem.fileName);
        }
        if (hintView != null) {
            hintView.setText(fileItem.filePath);
        }
        // Created after spanCount is set, so a landscape device gets a 5-column grid; building it
        // earlier would keep the constructor's 4.
        gridLayoutManager = new GridLayoutManager(getContext(), spanCount);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(gridLayoutManager);
        }
        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
        }

        TextView okView = findViewById(R.id.tv_bt_ok);
        if (okView != null) {
            // The OK view and the info header each delegate to their own listener class, and both
            // classes receive this dialog.
            okView.setOnClickListener(new ShareClickListener(this, 1));
        }
        if (infoView != null) {
            infoView.setOnClickListener(new DialogClickListener2(this, 1));
        }
    }

    /**
     * Called by FileMoreAdapter with the tapped item's key. It logs an event, then always calls
     * onItemSelected with the key and the current fileItem and dismisses, even for keys that
     * neither switch recognises.
     */
    @Override
    public void onItemClick(String itemType) {
        AnalyticsTracker tracker;
        String eventKey;
        Logger.instance.log("itemType = " + itemType);
        // Source 14 records preview_ events keyed by file type. Keys not listed, such as
        // more_share, log nothing in this branch but are still forwarded.
        if (source == 14) {
            switch (itemType) {
                case "more_printer":
                    tracker = AnalyticsTracker.INSTANCE;
                    eventKey = "preview_more_print_click";
                    tracker.logEvent(eventKey);
                    break;
                case "more_delete":
                    tracker = AnalyticsTracker.INSTANCE;
                    eventKey = PathTextUtils.newBuilder("preview_more_delete_click_").append(tracker.getFileTypeName(fileItem.fileType)).toString();
                    tracker.logEvent(eventKey);
                    break;
                case "more_rename":
                    tracker = AnalyticsTracker.INSTANCE;
                    eventKey = PathTextUtils.newBuilder("preview_more_rename_click_").append(tracker.getFileTypeName(fileItem.fileType)).toString();
                    tracker.logEvent(eventKey);
                    break;
                case "more_bookmarks":
                    tracker = AnalyticsTracker.INSTANCE;
                    // Reads the favorite state before the listener acts. Tapping on an unmarked
                    // file logs preview_more_mark_click_ plus the type name; tapping on a marked
                    // file logs the unmark variant.
                    if (!fileItem.isFavorite()) {
                        eventKey = PathTextUtils.newBuilder("preview_more_mark_click_").append(tracker.getFileTypeName(fileItem.fileType)).toString();
                    } else {
                        eventKey = PathTextUtils.newBuilder("preview_more_unmark_click_").append(tracker.getFileTypeName(fileItem.fileType)).toString();
                    }
                    tracker.logEvent(eventKey);
                    break;
                default:
                    break;
            }
        } else {
            // Other sources log file_more_ events keyed by source name; more_printer and
            // more_bookmarks log nothing in this branch.
            switch (itemType) {
                case "more_delete":
                    tracker = AnalyticsTracker.INSTANCE;
                    tracker.logEvent(new StringBuilder().append("file_more_delete_click_").append(tracker.getSourceName(source)).toString());
                    break;
                case "more_rename":
                    tracker = AnalyticsTracker.INSTANCE;
                    tracker.logEvent(new StringBuilder().append("file_more_rename_click_").append(tracker.getSourceName(source)).toString());
                    break;
                case "more_share":
                    tracker = AnalyticsTracker.INSTANCE;
                    tracker.logEvent(new StringBuilder().append("file_more_share_click_").append(tracker.getSourceName(source)).toString());
                    break;
                default:
                    break;
            }
        }

        // listener has no null check, so it must be non-null when a menu item is tapped. Dismissal
        // happens only after the callback returns.
        FileMoreListener fileMoreListener = listener;
        FileItem fileItem = this.fileItem;
        fileMoreListener.onItemSelected(itemType, fileItem);
        dismiss();
    }

    /**
     * Builds the dialog and runs setupContent on it before returning it to the caller.
     */
    public static final FileMoreDialog create(Activity activity, int source, ArrayList dataList, FileItem fileItem, FileMoreListener listener) {
        FileMoreDialog dialog = new FileMoreDialog(activity, source, dataList, fileItem, listener);
        dialog.setupContent();
        return dialog;
    }
}
