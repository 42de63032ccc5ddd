package swipemenu;

/**
 * A row whose swipe menu can be shut again, handed to SwipeMenuClickListener with the menu.
 */
public interface SwipeMenu {
    void smoothCloseMenu();
}
