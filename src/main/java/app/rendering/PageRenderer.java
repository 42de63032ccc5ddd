/*
 * Renders PDF pages: it reports readiness, releases resources, measures page size for a document
 * Uri and renders a rectangle of one page to a bitmap.
 */
package app.rendering;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;

public interface PageRenderer {
    boolean isReady();

    void recycle();

    Point getPageSize(Context context, Uri uri) throws Exception;

    Bitmap renderRegion(Rect rect, int pageNumber);
}
