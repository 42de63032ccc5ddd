/*
 * Makes each ImageView added directly to the watched ViewGroup adjust its bounds so it keeps its
 * drawable's aspect ratio. Removals are ignored.
 */
package admob.banner;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class ImageAdjustHierarchyListener implements ViewGroup.OnHierarchyChangeListener {

    public ImageAdjustHierarchyListener(AdmobNativeCard owner) {

    }

    @Override
    public void onChildViewAdded(View parent, View child) {
        if (child instanceof ImageView) {
            ((ImageView) child).setAdjustViewBounds(true);
        }

    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
    }
}
