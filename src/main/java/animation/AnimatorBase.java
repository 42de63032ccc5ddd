/*
 * Empty subclass of ValueAnimator that adds no fields or behavior.
 */
package animation;

import android.animation.ValueAnimator;

public class AnimatorBase extends ValueAnimator {

}
