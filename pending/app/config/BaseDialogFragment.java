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

import androidx.fragment.app.k_2;
import androidx.fragment.app.l_2;

public abstract class BaseDialogFragment extends androidx.fragment.app.c_2 {

    /**
     * When true, a dialog recreated from saved state dismisses itself in f0, because p0 always
     * stores the flag.
     */
    public boolean restoreDialogState = true;

    public final void dismissSafely()
    {
        // Failures are printed and swallowed, so callers get no signal that dismissal failed.
        try {
            I0(true, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showSafely(k_2 fragmentManager) {
        try {
            l_2 fm = (l_2) fragmentManager;
            // Removes this fragment first so it is not added twice, then shows it with its simple
            // class name as tag.
            androidx.fragment.app.a_2 ft = new androidx.fragment.app.a_2(fm);
            ft.n(this);
            ft.e();
            K0(fragmentManager, this.getClass().getSimpleName());
        } catch (Exception e) {
            e.printStackTrace();
            try {
                l_2 fm = (l_2) fragmentManager;
                androidx.fragment.app.a_2 ft = new androidx.fragment.app.a_2(fm);
                // Fallback adds the fragment with the same tag; a second failure is only printed.
                ft.g(0, this, this.getClass().getSimpleName(), 1);
                ft.e();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    @Override
    public View g0(LayoutInflater inflate, ViewGroup container, Bundle savedInstanceState)
    {
        AppUtils.checkNotNullParameter(inflate, "inflater");
        View root = inflate.inflate(this.getLayoutId(), container);
        if (this.t0 != null) {
            this.t0.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }

        Context context = this.G();
        // setupView runs only when a context is present; the view is returned either way.
        if (context != null) {
            AppUtils.checkNotNullExpressionValue(root, "root");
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
        // Re-runs q0 so the width is recomputed for the new screen size.
        this.D = true;
        this.q0();
    }

    @Override
    public void q0()
    {
        try {
            this.D = true;
            if (this.t0 != null) {
                this.u0 = false;
                this.t0.show();
            }

            Dialog dialog = this.t0;
            if (dialog != null) {
                Context context = this.G();
                if (context != null) {

                    // Screen width in dp, rounded. The dialog takes the given fraction of it,
                    // capped at 480 dp, then converted back to pixels. E.g. 1080 px at density
                    // 2.75 gives 393 dp; a fraction of 0.9 gives 353.7 dp, which becomes 973 px.
                    int widthPx = (int) (context.getResources().getDisplayMetrics().widthPixels / context.getResources().getDisplayMetrics().density + 0.5);
                    float width = this.getWidthFraction() * widthPx;
                    if (width > 480) {
                        width = 480;
                    }

                    Window window = dialog.getWindow();

                    if (window != null)
                    {
                        window.setLayout((int) (width * context.getResources().getDisplayMetrics().density + 0.5), ViewGroup.LayoutParams.WRAP_CONTENT);
                        window.setBackgroundDrawableResource(android.R.color.transparent);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        AppUtils.checkNotNullParameter(dialog, "dialog");
        if (!this.u0) {
            this.I0(true, true);
        }
    }

    @Override
    public void f0(Bundle savedInstanceState) {
        super.f0(savedInstanceState);
        if (this.restoreDialogState) {
            // A missing bundle counts as false, so a first creation never dismisses.
            if (AppUtils.areEqual(savedInstanceState == null ? null : savedInstanceState.getBoolean("kb_csism", false), true)) {
                this.dismissSafely();
            }
        }
    }

    @Override
    public void p0(Bundle outState) {
        AppUtils.checkNotNullParameter(outState, "outState");
        super.p0(outState);
        // Always true, so f0 sees it on any restore from this state.
        outState.putBoolean("kb_csism", true);
    }
}
