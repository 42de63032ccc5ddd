/*
 * Builds small custom toasts from one layout and shows them through a single static Toast and
 * Handler, which every method and the Show*Toast runnables share. Each method cancels the current
 * toast, inflates a fresh view, and fills in its icon and text. It then applies the view, gravity,
 * offset and short duration to the shared toast and posts a runnable that shows it 100 ms later.
 * Nothing here assigns toast or handler. While toast is null every step on it is skipped, and
 * while handler is null the toast is configured but never shown.
 */
package app.ui.tasks2;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.util2.AppUtils;

public final class ToastHelper {
    public static final ToastHelper INSTANCE = new ToastHelper();
    /**
     * Tint for the bookmark icon, parsed once when the class loads.
     */
    public static final int favoriteColor = Color.parseColor("#FDFDFE");
    public static Handler handler = null;
    /**
     * The runnables read this field when they run, so a call that reconfigures it within the 100
     * ms delay changes what an earlier post shows.
     */
    public static Toast toast = null;

    @SuppressLint("StringFormatInvalid")
    public final void showBookmarkedToast(Context context, View view, float f) {
        Handler handler2;

        Toast toast2 = toast;
        if (toast2 != null) {
            // Cancelling first hides a toast still on screen before its view is swapped.
            toast2.cancel();
        }

        // Inflated without a parent, so every call builds a new view instead of reusing the
        // previous one.
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_toast_favorite, null);

        AppCompatImageView appCompatImageView = (AppCompatImageView) inflate.findViewById(R.id.iv_icon);
        AppCompatTextView appCompatTextView = (AppCompatTextView) inflate.findViewById(R.id.tv_text);

        // findViewById returns null when the layout lacks the id, so each use is guarded.
        if (appCompatImageView != null) {
            appCompatImageView.setImageResource(R.drawable.ic_favorite);
        }
        if (appCompatImageView != null) {
            AppUtils.setImageTintList(appCompatImageView, ColorStateList.valueOf(favoriteColor));
        }

        if (appCompatTextView != null) {
            appCompatTextView.setText(context.getString(R.string.all_reader2_bookmarked));
        }

        Toast toast3 = toast;
        if (toast3 != null) {
            toast3.setView(inflate);
        }

        Toast toast4 = toast;
        if (toast4 != null) {
            // Adding 0.5 before the int cast rounds the dp-to-pixel result to the nearest pixel; a
            // null anchor view contributes 0.
            toast4.setGravity(48, 0,
                    (view != null ? view.getBottom() : 0) + (int)(f * context.getResources().getDisplayMetrics().density + 0.5));
        }

        Toast toast5 = toast;
        if (toast5 != null) {
            toast5.setDuration(Toast.LENGTH_SHORT);
        }

        handler2 = handler;
        if (handler2 != null) {
            handler2.postDelayed(ShowFavoriteToast.INSTANCE, 100L);
        }
    }

    /**
     * Static variant that takes the helper explicitly plus a bit mask. A mask of 4, or any mask
     * with that bit, forces f to 16 whatever was passed, while 0 keeps f. It shows a "bookmark
     * removed" toast anchored to the bottom: gravity 80 is Gravity.BOTTOM, and y counts up from
     * that edge by the view's height plus f dp. Example: height 120 px, f 16 and density 3.0 give
     * 48.5 → 48, so y = 168 px.
     */
    public static void showRemovedToast(ToastHelper toastHelper, Context context, View view, float f, int i) {

        // Bit 4 of the mask selects the default offset
        if ((i & 4) != 0) {
            f = 16.0f;
        }

        Handler handler2;

        Toast toast2 = toast;
        if (toast2 != null) {
            toast2.cancel();
        }

        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_toast_favorite, null);

        AppCompatImageView appCompatImageView = (AppCompatImageView) inflate.findViewById(R.id.iv_icon);
        AppCompatTextView appCompatTextView = (AppCompatTextView) inflate.findViewById(R.id.tv_text);

        // Replaces the layout's own background with the remove-toast shape for this toast.
        inflate.setBackgroundResource(R.drawable.shape_bg_remove_toast);
        if (appCompatImageView != null) {
            appCompatImageView.setImageResource(R.drawable.ic_white_unbookmarks);
        }

        if (appCompatTextView != null) {
            appCompatTextView.setText(context.getText(R.string.all_reader2_bookmark_removed));
        }

        Toast toast3 = toast;
        if (toast3 != null) {
            toast3.setView(inflate);
        }

        Toast toast4 = toast;
        if (toast4 != null) {
            toast4.setGravity(80, 0,
                    (view != null ? view.getHeight() : 0) + (int)(f * context.getResources().getDisplayMetrics().density + 0.5));
        }

        Toast toast5 = toast;
        if (toast5 != null) {
            toast5.setDuration(Toast.LENGTH_SHORT);
        }

        handler2 = handler;
        if (handler2 != null) {
            handler2.postDelayed(ShowBookmarkToast.INSTANCE, 100L);
        }
    }

    /**
     * Same "bookmark removed" content as showRemovedToast, but placed from the top just below the
     * anchor view's bottom, with no mask and no default offset.
     */
    public final void showRemovedToastTop(Context context, View view, float f) {
        Handler handler2;

        Toast toast2 = toast;
        if (toast2 != null) {
            toast2.cancel();
        }

        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_toast_favorite, null);

        AppCompatImageView appCompatImageView = (AppCompatImageView) inflate.findViewById(R.id.iv_icon);
        AppCompatTextView appCompatTextView = (AppCompatTextView) inflate.findViewById(R.id.tv_text);

        inflate.setBackgroundResource(R.drawable.shape_bg_remove_toast);

        if (appCompatImageView != null) {
            appCompatImageView.setImageResource(R.drawable.ic_white_unbookmarks);
        }

        if (appCompatTextView != null) {
            appCompatTextView.setText(context.getText(R.string.all_reader2_bookmark_removed));
        }

        Toast toast3 = toast;
        if (toast3 != null) {
            toast3.setView(inflate);
        }

        Toast toast4 = toast;
        if (toast4 != null) {
            toast4.setGravity(48, 0,
                    (view != null ? view.getBottom() : 0) + (int)(f * context.getResources().getDisplayMetrics().density + 0.5));
        }

        Toast toast5 = toast;
        if (toast5 != null) {
            toast5.setDuration(Toast.LENGTH_SHORT);
        }

        handler2 = handler;
        if (handler2 != null) {
            handler2.postDelayed(ShowUnbookmarkToast.INSTANCE, 100L);
        }
    }

    /**
     * General toast with caller text and an optional drawable resource id; a null num hides the
     * icon view entirely.
     */
    public final void showCustomToast(Context context, String str, Integer num, View view, float f) {
        Handler handler2;

        Toast toast2 = toast;
        if (toast2 != null) {
            toast2.cancel();
        }

        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_toast_favorite, null);

        AppCompatImageView appCompatImageView = (AppCompatImageView) inflate.findViewById(R.id.iv_icon);
        AppCompatTextView appCompatTextView = (AppCompatTextView) inflate.findViewById(R.id.tv_text);

        inflate.setBackgroundResource(R.drawable.shape_bg_remove_toast);
        if (num == null) {
            if (appCompatImageView != null) {
                appCompatImageView.setVisibility(View.GONE);
            }
        } else if (appCompatImageView != null) {
            appCompatImageView.setImageResource(num.intValue());
        }
        if (appCompatTextView != null) {
            appCompatTextView.setText(str);
        }

        Toast toast3 = toast;
        if (toast3 != null) {
            toast3.setView(inflate);
        }
        Toast toast4 = toast;
        if (toast4 != null) {
            toast4.setGravity(48, 0,
                    (view != null ? view.getBottom() : 0)
                            + (int)(f * context.getResources().getDisplayMetrics().density + 0.5));
        }
        Toast toast5 = toast;
        if (toast5 != null) {
            toast5.setDuration(Toast.LENGTH_SHORT);
        }

        handler2 = handler;
        if (handler2 != null) {
            handler2.postDelayed(ShowInfoToast.INSTANCE, 100L);
        }
    }

    /**
     * Text-only toast at a fixed 70 dp below the top, with no anchor view. Example: density 2.625
     * gives 70 × 2.625 + 0.5 = 184.25, cast to 184 px.
     */
    public final void showMessageToast(Context context, String str) {

        Toast toast2 = toast;
        if (toast2 != null) {
            toast2.cancel();
        }

        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_toast_favorite, null);
        AppCompatImageView appCompatImageView = (AppCompatImageView) inflate.findViewById(R.id.iv_icon);
        AppCompatTextView appCompatTextView = (AppCompatTextView) inflate.findViewById(R.id.tv_text);
        inflate.setBackgroundResource(R.drawable.shape_bg_remove_toast);
        if (appCompatImageView != null) {
            appCompatImageView.setVisibility(View.GONE);
        }
        if (appCompatTextView != null) {
            appCompatTextView.setText(str);
        }

        Toast toast3 = toast;
        if (toast3 != null) {
            toast3.setView(inflate);
        }
        Toast toast4 = toast;

        if (toast4 != null) {
            toast4.setGravity(48, 0, (int)(context.getResources().getDisplayMetrics().density * 70.0f + 0.5));
        }
        Toast toast5 = toast;
        if (toast5 != null) {
            toast5.setDuration(Toast.LENGTH_SHORT);
        }

        Handler handler2 = handler;
        if (handler2 != null) {
            handler2.postDelayed(ShowHintToast.INSTANCE, 100L);
        }
    }
}
