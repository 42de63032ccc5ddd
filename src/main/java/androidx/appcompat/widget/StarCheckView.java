/*
 * A star that can be checked; its checked state is passed on as the view's selected state, and its
 * image is the star drawable.
 */
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;

import elvibex.office.filereader.pdfreader.viewer.readerdocs.R;

/**
 * One star of the rating dialog: checked shows it filled.
 */
public class StarCheckView extends AppCompatImageView implements Checkable {
    private boolean checked;

    public StarCheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageResource(R.drawable.rate_star);
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        // The selected state feeds the drawable state, so the image can show a filled star for
        // checked and an empty one otherwise.
        setSelected(checked);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
}
