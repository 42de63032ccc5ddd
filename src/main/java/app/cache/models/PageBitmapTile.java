/*
 * Describes one rendered bitmap piece of a page: its page index, bounds rectangle, bitmap, a
 * loaded flag and a version number.
 */
package app.cache.models;

import android.graphics.Bitmap;
import android.graphics.RectF;

public class PageBitmapTile {
    public RectF bounds;
    public Bitmap bitmap;
    public boolean isLoaded;
    public int pageIndex;
    public int version;

    public PageBitmapTile(int pageIndex, Bitmap bitmap, RectF bounds, boolean isLoaded, int version) {
        this.pageIndex = pageIndex;
        this.bitmap = bitmap;
        this.bounds = bounds;
        this.isLoaded = isLoaded;
        this.version = version;
    }

    /**
     * Equality uses only pageIndex and the four edges of bounds compared with ==, so tiles
     * differing only in bitmap, isLoaded or version are equal; both tiles need non-null bounds or
     * the field access throws.
     */
    public boolean equals(Object other) {
        return (other instanceof PageBitmapTile
                && ((PageBitmapTile)other).pageIndex == this.pageIndex
                && ((PageBitmapTile)other).bounds.left == this.bounds.left
                && ((PageBitmapTile)other).bounds.right == this.bounds.right
                && ((PageBitmapTile)other).bounds.top == this.bounds.top
                && ((PageBitmapTile)other).bounds.bottom == this.bounds.bottom);
    }
}
