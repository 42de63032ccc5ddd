/*
 * Linear layout manager that reports neither axis as scrollable, so a RecyclerView using it
 * ignores drag scrolling in both directions.
 */
package elvibex.office.filereader.pdfreader.viewer.readerdocs.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class NotScrollLayoutManager extends LinearLayoutManager {
    @Override
    public boolean canScrollVertically() {
        return false;
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }

    public NotScrollLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
