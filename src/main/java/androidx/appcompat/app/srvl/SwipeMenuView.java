package androidx.appcompat.app.srvl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import swipemenu.SwipeMenuClickListener;
import swipemenu.SwipeMenuItem;
import swipemenu.SwipeMenuItemList;
import swipemenu.SwipeMenuTarget;

/**
 * One side's swipe menu of a row: a strip of items, each its background with its icon centred.
 */
public class SwipeMenuView extends LinearLayout {

    public SwipeMenuView(Context context) {
        super(context);
    }

    public SwipeMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Builds the menu from items, replacing the one a recycled row held. A tap on an item tells
     * listener which row and side it belongs to, and the item's index.
     */
    public void a(RecyclerView.ViewHolder holder, SwipeMenuItemList menu, SwipeMenuLayout layout, int direction, SwipeMenuClickListener listener) {
        removeAllViews();
        for (int index = 0; index < menu.items.size(); index++) {
            SwipeMenuItem item = menu.items.get(index);
            LinearLayout itemView = new LinearLayout(getContext());
            itemView.setGravity(Gravity.CENTER);
            itemView.setBackground(item.background);
            if (item.icon != null) {
                ImageView iconView = new ImageView(getContext());
                iconView.setImageDrawable(item.icon);
                itemView.addView(iconView);
            }
            final int itemIndex = index;
            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onMenuItemClick(new SwipeMenuTarget(layout, holder.getAdapterPosition(), direction), itemIndex);
                }
            });
            addView(itemView, new LinearLayout.LayoutParams(item.width, item.height));
        }
    }
}
