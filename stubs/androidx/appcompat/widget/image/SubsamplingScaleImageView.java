// Stand-in for the zooming image view repackaged into the app's namespace: Dave Morrissey's
// SubsamplingScaleImageView (served by com.davemorrissey.labs:subsampling-scale-image-view-androidx)
// under the name the app uses.
package androidx.appcompat.widget.image;

import android.content.Context;
import android.util.AttributeSet;

public class SubsamplingScaleImageView extends com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView {

    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
