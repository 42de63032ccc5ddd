/*
 * Callback that receives a swipe menu target and an int when a menu item is clicked.
 */
package swipemenu;

public interface SwipeMenuClickListener {
    void onMenuItemClick(SwipeMenuTarget swipeMenuTarget, int i);
}
