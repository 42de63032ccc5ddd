/*
 * Base dialog fragment that inflates a subclass layout, passes it to setupView, and sizes the
 * dialog window to a fraction of the screen width, capped at 480 dp. showSafely and dismissSafely
 * run fragment transactions inside try blocks, so failures are printed instead of thrown.
 * onSaveInstanceState marks every saved state, and onCreate uses that mark to dismiss a dialog
 * being restored while restoreDialogState is true, so the dialog is not shown again after
 * recreation.
 */
package app.config;

import app.util2.AppUtils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public abstract class BaseDialogFragment extends DialogFragment {

    /**
     * When true, a dialog recreated from saved state dismisses itself in onCreate, because
     * onSaveInstanceState always stores the flag.
     */
    public boolean restoreDialogState = true;

    public final void dismissSafely()
    {
        try {
            dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showSafely(FragmentManager fragmentManager) {
        try {
            FragmentManager fm = fragmentManager;
            // Any existing transaction for this instance is removed first; the dialog is then
            // shown with its class simple name as the tag.
            FragmentTransaction ft = fm.beginTransaction();
            ft.remove(this);
            ft.commitAllowingStateLoss();
            show(fragmentManager, this.getClass().getSimpleName());
        } catch (Exception e) {
            e.printStackTrace();
            try {
                // If show threw, the fragment is added directly under the same tag, with state
                // loss allowed, so it can still appear after state has been saved.
                FragmentManager fm = fragmentManager;
                FragmentTransaction ft = fm.beginTransaction();
                ft.add(this, this.getClass().getSimpleName());
                ft.commitAllowingStateLoss();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflate, ViewGroup container, Bundle savedInstanceState)
    {
        AppUtils.checkNotNullParameter(inflate, "inflater");
        View root = inflate.inflate(this.getLayoutId(), container);
        if (this.getDialog() != null) {
            // The title feature is requested while the view is being created, before the dialog
            // window is shown.
            this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }

        Context context = this.getActivity();
        if (context != null) {
            AppUtils.checkNotNullExpressionValue(root, "root");
            // setupView runs only while the fragment is attached to an activity; when it is
            // detached, the inflated view is returned without setup.
            this.setupView(root, context);
        }

        return root;
    }

    public abstract void setupView(View root, Context context);

    public abstract int getLayoutId();

    public abstract float getWidthFraction();

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        AppUtils.checkNotNullParameter(newConfig, "newConfig");
        // Re-runs onStart so the width is recomputed for the new screen size.
        super.onConfigurationChanged(newConfig);
        this.onStart();
    }

    @Override
    public void onStart()
    {
        try {
            super.onStart();

            Dialog dialog = this.getDialog();
            if (dialog != null) {
                Context context = this.getActivity();
                if (context != null) {

                    // The width is converted to dp and rounded. For example, 1080 px at density
                    // 2.625 gives 411.43 + 0.5, which truncates to 411 dp; with a fraction of 0.9
                    // that becomes 369.9 dp.
                    int widthPx = (int) (context.getResources().getDisplayMetrics().widthPixels / context.getResources().getDisplayMetrics().density + 0.5);
                    float width = this.getWidthFraction() * widthPx;
                    // On wide screens the fraction is capped at 480 dp, so the dialog does not
                    // stretch across a tablet.
                    if (width > 480) {
                        width = 480;
                    }

                    Window window = dialog.getWindow();

                    if (window != null)
                    {
                        // The dp width is converted back to pixels with rounding, so 369.9 × 2.625
                        // + 0.5 gives 971 px. Height wraps the content, and the transparent
                        // background lets the layout draw its own frame.
                        window.setLayout((int) (width * context.getResources().getDisplayMetrics().density + 0.5), ViewGroup.LayoutParams.WRAP_CONTENT);
                        window.setBackgroundDrawableResource(android.R.color.transparent);
                    }
                }
            }

        } catch (Exception e) {
            // Any exception from layout or sizing is printed, and the dialog keeps whatever size
            // it already had.
            e.printStackTrace();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        AppUtils.checkNotNullParameter(dialog, "dialog");
        super.onDismiss(dialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.restoreDialogState) {
            // A null bundle yields null, which is not equal to true, so a fresh creation never
            // dismisses.
            if (AppUtils.areEqual(savedInstanceState == null ? null : savedInstanceState.getBoolean("kb_csism", false), true)) {
                this.dismissSafely();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        AppUtils.checkNotNullParameter(outState, "outState");
        super.onSaveInstanceState(outState);
        // Always true, so onCreate sees it on any restore from this state.
        outState.putBoolean("kb_csism", true);
    }
}
