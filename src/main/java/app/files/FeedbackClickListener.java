package app.files;

import android.view.View;

/**
 * Takes a click and does nothing, so a tap on the feedback screens' toolbar, beside its back
 * button, no longer closes them.
 */
public final class FeedbackClickListener implements View.OnClickListener {
    public static final FeedbackClickListener INSTANCE = new FeedbackClickListener();

    @Override
    public void onClick(View view) {
    }
}
