package media;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Animations of the home page's list rows.
 */
public final class e_2 {
    /** The animation a row plays when the home page scrolls on to it: it grows back to its size from a little smaller. */
    public static final class b_2 {
        public static final b_2 a = new b_2();

        public Animator[] a(View row) {
            return new Animator[]{ObjectAnimator.ofFloat(row, "scaleX", 0.9f, 1f), ObjectAnimator.ofFloat(row, "scaleY", 0.9f, 1f)};
        }
    }
}
