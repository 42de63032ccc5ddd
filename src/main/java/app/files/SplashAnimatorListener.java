package app.files;

import android.animation.ValueAnimator;

/**
 * The splash's progress fraction; the Lottie view shows the progress, so nothing follows it.
 */
public final class SplashAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public static final SplashAnimatorListener INSTANCE = new SplashAnimatorListener();

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
    }
}
