package androidx.appcompat.app.srvl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import swipemenu.HeaderFooterAdapter;
import swipemenu.ItemClickListener;
import swipemenu.NativeBannerHolder;
import swipemenu.SwipeMenuClickListener;

/**
 * A list whose rows can be swiped to show a menu. The adapter it is given is wrapped in a
 * HeaderFooterAdapter that takes the row clicks and the menus, so the listeners and the menu
 * creator must be set before the adapter.
 */
public class SwipeRecyclerView extends RecyclerView {
    private NativeBannerHolder swipeMenuCreator;
    private SwipeMenuClickListener menuClickListener;
    private ItemClickListener itemClickListener;
    private ItemClickListener itemLongClickListener;
    private boolean swipeItemMenuEnabled = true;

    public SwipeRecyclerView(Context context) {
        super(context);
    }

    public SwipeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setSwipeMenuCreator(NativeBannerHolder swipeMenuCreator) {
        this.swipeMenuCreator = swipeMenuCreator;
    }

    public void setOnItemMenuClickListener(SwipeMenuClickListener listener) {
        this.menuClickListener = listener;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnItemLongClickListener(ItemClickListener listener) {
        this.itemLongClickListener = listener;
    }

    public void setSwipeItemMenuEnabled(boolean enabled) {
        this.swipeItemMenuEnabled = enabled;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (adapter == null) {
            super.setAdapter(null);
            return;
        }
        HeaderFooterAdapter wrapper = new HeaderFooterAdapter(getContext(), adapter);
        wrapper.itemClickListener = itemClickListener;
        wrapper.itemLongClickListener = itemLongClickListener;
        wrapper.menuCreator = swipeMenuCreator;
        wrapper.menuClickListener = menuClickListener;
        super.setAdapter(wrapper);
    }

    /**
     * A touch shuts any other row's open menu, and tells the touched row whether it may swipe.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            View touched = findChildViewUnder(event.getX(), event.getY());
            for (int index = 0; index < getChildCount(); index++) {
                View child = getChildAt(index);
                if (child instanceof SwipeMenuLayout && child != touched && ((SwipeMenuLayout) child).isMenuOpen()) {
                    ((SwipeMenuLayout) child).smoothCloseMenu();
                }
            }
            if (touched instanceof SwipeMenuLayout) {
                ((SwipeMenuLayout) touched).swipeEnable = swipeItemMenuEnabled;
            }
        }
        return super.onInterceptTouchEvent(event);
    }
}
