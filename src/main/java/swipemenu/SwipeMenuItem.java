/*
 * Describes one swipe menu button: its background and icon drawables, plus a width and height that
 * both default to WRAP_CONTENT.
 */
package swipemenu;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

public class SwipeMenuItem {
    public Context context;
    public Drawable background;
    public Drawable icon;
    public int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    public int height = ViewGroup.LayoutParams.WRAP_CONTENT;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }
}
