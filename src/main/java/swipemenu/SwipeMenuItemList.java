/*
 * Holds the swipe menu items for one side of a SwipeMenuLayout, with room for two at first.
 */
package swipemenu;

import androidx.appcompat.app.srvl.SwipeMenuLayout;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenuItemList {
    public List<SwipeMenuItem> items = new ArrayList<>(2);

    public SwipeMenuItemList(SwipeMenuLayout swipeMenuLayout) {
    }
}
