/*
 * A bottom dialog that shows the free space on the data partition beside a fixed required amount.
 * bindViews reads the views, fills both lines and colours each size through highlightText, wires
 * the confirm button, and turns the back key into a listener cancel. Outside touches and the
 * default cancel are switched off.
 */
package app.dialog2;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.R;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.os.Environment;
import android.os.StatFs;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import java.io.File;

import format.FileSizeFormatter;
import kotlin.text.StringsKt;
import listeners.PermissionClickListener;

public final class MemoryLowDialog extends BottomDialogBase {

    public static final int DEFAULT_STATE = 0;
    /**
     * Set to true in the constructor. When false, bindViews hides both space lines and skips the
     * storage query.
     */
    public boolean showSpaceInfo;
    public TextView remainSpaceView;
    public TextView neededSpaceView;
    public TextView confirmButton;
    public final Activity activity;
    public final MemoryDialogListener listener;

    public MemoryLowDialog(final Activity context, final MemoryDialogListener listener) {
        super(context, DEFAULT_STATE);
        this.activity = context;
        this.listener = listener;
        this.showSpaceInfo = true;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_memory_low;
    }

    @Override
    public void bindViews() {
        // Because the dialog is not cancelable, back does not close it by default; the key
        // listener below handles back instead.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        confirmButton = (TextView) findViewById(R.id.tv_confirm_button);
        final TextView title = (TextView) findViewById(R.id.tv_title);
        final TextView desc = (TextView) findViewById(R.id.tv_desc);
        remainSpaceView = (TextView) findViewById(R.id.tv_remain_space);
        neededSpaceView = (TextView) findViewById(R.id.tv_needed_space);

        if (!this.showSpaceInfo) {
            remainSpaceView.setVisibility(View.GONE);
            neededSpaceView.setVisibility(View.GONE);
        } else {
            remainSpaceView.setVisibility(View.VISIBLE);
            neededSpaceView.setVisibility(View.VISIBLE);
            
            // A fallback of 100 bytes is shown when the query throws or reports no free space.
            long memNowRaw = 100L;
            try {
                File path = Environment.getDataDirectory();
                StatFs stat = new StatFs(path.getPath());
                // Free bytes = available blocks × block size. For example, 1,000,000 blocks of
                // 4096 bytes give 4,096,000,000 bytes.
                long blockSize = stat.getBlockSizeLong();
                long availableBlocks = stat.getAvailableBlocksLong();
                long availableSpace = availableBlocks * blockSize;
                if (availableSpace > 0) {
                    memNowRaw = availableSpace;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Error e) {
                e.printStackTrace();
            }
            
            final String memNow = FileSizeFormatter.formatSize(this.activity, memNowRaw);
            // 52428800 bytes is 50 × 1024 × 1024, the fixed amount shown as needed.
            final String memReq = FileSizeFormatter.formatSize(this.activity, 52428800L);
            
            String remainSpaceText = getContext().getString(R.string.remaining_space, memNow);
            
            String neededSpaceText = getContext().getString(R.string.free_space_needed, memReq);

            if (remainSpaceView != null) {
                remainSpaceView.setText(highlightText(remainSpaceText, memNow, 0xFFFF9B53));
            }
            
            if (neededSpaceView != null) {
                neededSpaceView.setText(highlightText(neededSpaceText, memReq, 0xFF2BBB67));
            }
        }

        if (confirmButton != null) {
            confirmButton.setOnClickListener(new PermissionClickListener(this, 1));
        }

        // Back acts on key-up only: it reports onCancel and consumes the event, while the key-down
        // is left unconsumed.
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public final boolean onKey(final DialogInterface dialog, final int keyCode, final KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    listener.onCancel();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Colours the first occurrence of highlight inside text.
     */
    public final CharSequence highlightText(String text, String highlight, int color) {
        SpannableString spannable = new SpannableString(text);
        // The search is case-sensitive and starts at index 0. With the text "Remaining: 1.2 GB"
        // and the highlight "1.2 GB", start is 11 and end is 17.
        int start = StringsKt.indexOf(text, highlight, 0, false);
        int end = start + highlight.length();
        // When the highlight is absent, start and end both become 0, so the span covers no
        // characters.
        if (start < 0) {
            end = 0;
            start = 0;
        }

        ColorStateList colorList = ColorStateList.valueOf(color);
        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. A null family, style 0 and size -1 leave
        // those attributes as they are, so only the text colour changes.
        spannable.setSpan(new TextAppearanceSpan((String)null, 0, -1, colorList, (ColorStateList)null), start, end, 33);
        return (CharSequence)spannable;
    }

    @Override
    public void loadSortPrefs() {
    }

    public static interface MemoryDialogListener {
        public void onConfirm();
        public void onCancel();
    }
}
