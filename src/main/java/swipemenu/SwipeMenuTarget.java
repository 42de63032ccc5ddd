/*
 * Pairs a SwipeMenu with an item position for menu-click callbacks.
 */
package swipemenu;

public class SwipeMenuTarget {
    public final int position;
    public final SwipeMenu menu;

    public SwipeMenuTarget(SwipeMenu menu, int position, int direction) {
        this.menu = menu;
        this.position = position;
    }
}
