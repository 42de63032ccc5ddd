/*
 * Renders a thumbnail bitmap of the document at a Uri.
 */
package app.rendering;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

public interface ThumbnailRenderer {
    Bitmap renderThumbnail(Context context, Uri uri) throws Exception;
}
