package document;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A document on screen that a drag handle can be laid over: it reports its pages and scroll axis, and
 * moves to where the handle is dragged.
 */
public abstract class DocumentView extends RelativeLayout {

    public DocumentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract boolean isVertical();

    public abstract int getPageCount();

    public abstract boolean isReleased();

    /** Whether the whole document is on screen at once, so there is nothing to drag. */
    public abstract boolean fitsInView();

    public abstract void stopScrolling();

    /** Moves the document to a fraction (0 to 1) of its length; moveHandle also moves the handle there. */
    public abstract void setPositionOffset(float offset, boolean moveHandle);

    public abstract void onHandleReleased();
}
