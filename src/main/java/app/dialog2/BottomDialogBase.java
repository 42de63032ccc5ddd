/*
 * Base for bottom-sheet dialogs whose content is built by setupContent: loadSortPrefs first, then
 * setContentView with getLayoutResId, then bindViews, so state is loaded before the views exist
 * and views are bound only after inflation. The mode field picks the theme in the constructor and
 * the width rule in applyDialogWidth. show opens the sheet fully expanded and narrows it on
 * non-portrait screens, and both show and dismiss print failures instead of throwing.
 */
package app.dialog2;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.R;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.Window;
import android.widget.FrameLayout;

import app.util2.AppUtils;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public abstract class BottomDialogBase extends BottomSheetDialog {

    public final int mode;
    public final Activity activity;

    public abstract int getLayoutResId();

    public abstract void bindViews();

    public abstract void loadSortPrefs();

    public void setupContent() {
        loadSortPrefs();
        setContentView(getLayoutResId());
        bindViews();
    }

    public BottomDialogBase(Activity activity, int mode) {
        // Mode 1 selects BottomDialogStyle; every other mode, including 0, selects
        // AllReaderTwoBottomDialogStyle.
        super(activity, mode != 1 ? R.style.AllReaderTwoBottomDialogStyle : R.style.BottomDialogStyle);
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void show() {
        // Nothing is shown for a finishing activity.
        if (!activity.isFinishing()) {
            try {
                super.show();

                // Luôn mở ở trạng thái EXPANDED
                FrameLayout bottomSheet = findViewById(R.id.design_bottom_sheet);
                // The sheet container is looked up only after super.show(), once the dialog's
                // views exist.
                if (bottomSheet != null) {
                    BottomSheetBehavior<FrameLayout> sheet = BottomSheetBehavior.from(bottomSheet);
                    AppUtils.checkNotNull(sheet, "from(it)");
                    sheet.setState(BottomSheetBehavior.STATE_EXPANDED);
                }

                // Any orientation other than portrait, including undefined, gets the width cap.
                boolean isPortrait = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
                if (!isPortrait) {
                    applyDialogWidth();
                }
            } catch (Error e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts the screen width to whole dp, caps it, and converts back to pixels; e.g. 1440px at
     * density 2 is 720dp, capped to 430dp for mode 0 (860px) or 480dp otherwise (960px), while a
     * 360dp screen keeps 360dp.
     */
    public final void applyDialogWidth() {
        try {
            Context context = activity;
            AppUtils.checkNotNullParam(context, "context");
            float screenWidthDp = (int) (context.getResources().getDisplayMetrics().widthPixels
                    / context.getResources().getDisplayMetrics().density + 0.5);
            float maxWidthDp = 480.0F;
            // Mode 0 thu về 430dp khi màn hình rộng hơn 480dp, các mode khác giới hạn ở 480dp
            float widthDp;
            if (mode == 0) {
                widthDp = screenWidthDp > maxWidthDp ? 430.0F : screenWidthDp;
            } else {
                widthDp = screenWidthDp > maxWidthDp ? maxWidthDp : screenWidthDp;
            }
            Window window = getWindow();
            if (window != null) {
                Context context2 = activity;
                AppUtils.checkNotNullParam(context2, "context");
                int widthPx = (int) (widthDp * context2.getResources().getDisplayMetrics().density + 0.5);
                // Height -1 is MATCH_PARENT, so only the width is constrained.
                window.setLayout(widthPx, -1);
                window.setBackgroundDrawableResource(android.R.color.transparent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
