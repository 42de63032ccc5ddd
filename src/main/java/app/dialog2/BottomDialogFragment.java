/*
 * Base for dialog fragments that span the full width and sit against the bottom edge of the
 * screen. getWidthFraction reports the whole width to BaseDialogFragment. onStart styles the live
 * dialog window once it exists, adding padding on its decor view and bottom gravity on its layout
 * attributes. viewCache is an instance map that is emptied whenever the view is destroyed.
 */
package app.dialog2;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

import app.config.BaseDialogFragment;

/**
 * Dialog fragment whose window sits at the bottom of the screen with an 11dp padding.
 */
public abstract class BottomDialogFragment extends BaseDialogFragment {

    /**
     * This map keeps insertion order and is cleared in onDestroyView, so its entries never outlive
     * the fragment's view.
     */
    public Map<Integer, View> viewCache;

    public BottomDialogFragment() {
        super();
        viewCache = new LinkedHashMap<>();
    }

    @Override
    public float getWidthFraction() {
        return 1.0f;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.viewCache.clear();
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onStart() {
        super.onStart();
        // Each null check quietly skips styling when there is no dialog, activity or window yet.
        // Any exception is only printed, so startup continues.
        try {
            super.onStart();
            Dialog dialog = this.getDialog();
            if (dialog != null) {
                Context context = this.getActivity();
                if (context != null) {
                    final Window window = dialog.getWindow();
                    // Converting dp to px, 11 × density + 0.5 cast to int rounds to the nearest
                    // pixel. For example, a density of 2.75 gives 30.75, which becomes 30 px.
                    if (window != null) {
                        // 11dp padding on every side
                        window.getDecorView().setPadding(
                            (int)(11.0f * context.getResources().getDisplayMetrics().density + 0.5),
                            (int)(11.0f * context.getResources().getDisplayMetrics().density + 0.5),
                            (int)(11.0f * context.getResources().getDisplayMetrics().density + 0.5),
                            (int)(11.0f * context.getResources().getDisplayMetrics().density + 0.5)
                        );

                        // Gravity 80 is Gravity.BOTTOM. The changed attributes must be set back on
                        // the window for the change to take effect.
                        final WindowManager.LayoutParams attributes = window.getAttributes();
                        attributes.gravity = 80;
                        window.setAttributes(attributes);
                    }

                }
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }
}
