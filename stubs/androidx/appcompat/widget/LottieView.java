// Stand-in for a Lottie view repackaged into the app's namespace: a frame holding Lottie's
// LottieAnimationView (served by com.airbnb.android:lottie), which plays the asset it is given.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;

public class LottieView extends FrameLayout {
    public final LottieAnimationView c;

    public LottieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        c = new LottieAnimationView(context);
        addView(c, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setLottiePath(String assetName) {
        c.setAnimation(assetName);
    }
}
