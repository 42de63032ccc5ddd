package androidx.cardview.widget;

import android.graphics.drawable.Drawable;

import cards.CardHost;

/**
 * A card view as its background implementation sees it: a holds the background drawable, a() tells
 * whether content keeps clear of the corners and b() sets the padding the shadow needs.
 */
public class CardView$a implements CardHost {
    public Drawable a;
    public CardView this$0;

    public boolean a() {
        return this$0.getPreventCornerOverlap();
    }

    public void b(int left, int top, int right, int bottom) {
        this$0.setPadding(left, top, right, bottom);
    }
}
