/*
 * Base view for ad loading placeholders. The constructor inflates the subclass's layout into this
 * ConstraintLayout, finds the Lottie view lav_loading, loads the subclass's asset and starts it
 * looping. stopLoading cancels that animation.
 */
package elvibex.office.filereader.pdfreader.viewer.readerdocs.ad.loading;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.zaldadex.pdfscanner.loglib.CrashLogger;

public abstract class AdLoadingView extends ConstraintLayout {

    /**
     * Null when the layout lacks lav_loading or setup threw, so every use checks it first.
     */
    public LottieAnimationView animationView;

    public AdLoadingView(Context context) {
        super(context);
        try {
            LayoutInflater inflater = LayoutInflater.from(context);
            // With attachToRoot true, inflate returns this view, so the lookup searches the whole
            // inflated tree.
            View inflate = inflater.inflate(getLayoutId(), this, true);
            animationView = inflate.findViewById(R.id.lav_loading);
            LottieAnimationView viewForAnimation = animationView;
            if (animationView != null) {
                viewForAnimation.setAnimation(getLottieResFile());
            }

            LottieAnimationView viewForRepeat = animationView;
            if (animationView != null) {
                // -1 is Lottie's infinite repeat count, so the animation loops until stopLoading
                // cancels it.
                viewForRepeat.setRepeatCount(-1);
            }

            LottieAnimationView viewForPlay = animationView;
            if (animationView != null) {
                viewForPlay.playAnimation();
            }
        } catch (Throwable e) {
            CrashLogger.logError(e, "alvcs");
        }
    }


    /**
     * Runs from the base constructor before subclass fields are set, so overrides must return
     * constants.
     */
    public abstract int getLayoutId();

    public final void stopLoading() {
        try {
            LottieAnimationView view = animationView;
            if (animationView != null) {
                view.cancelAnimation();
            }
        } catch (Throwable e) {
            CrashLogger.logError(e, "alvcsl");

        }
    }

    public abstract String getLottieResFile();

}
