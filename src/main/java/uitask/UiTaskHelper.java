package uitask;

import android.os.Handler;
import android.os.Looper;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Work that screens hand to the main thread.
 */
public final class UiTaskHelper {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void runDelayed(Runnable task, long delayMillis) {
        mainHandler.postDelayed(task, delayMillis);
    }

    /**
     * Plays the layout animation once on the list's next layout.
     */
    public static void startLayoutAnimation(RecyclerView list, int animationRes) {
        list.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(list.getContext(), animationRes));
        list.scheduleLayoutAnimation();
    }
}
