package menu;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;
import collection.LookupMap;
import menucompat.CompatMenuItem;
import menucompat.CompatSubMenu;

/**
 * Keeps one wrapper per compat item or submenu, so repeated calls for the same object return the
 * same wrapper.
 */
public abstract class AbstractMenuWrapper {
    public final Context context;
    public LookupMap<CompatSubMenu, SubMenu> subMenuWrappers;
    public LookupMap<CompatMenuItem, MenuItem> menuItemWrappers;

    public AbstractMenuWrapper(Context context) {
        this.context = context;
    }

    /**
     * Items that are not CompatMenuItem are returned unchanged. The cache map is created only when
     * the first compat item arrives.
     */
    public final MenuItem wrapMenuItem(MenuItem item) {
        if (item instanceof CompatMenuItem) {
            CompatMenuItem menuItem = (CompatMenuItem) item;
            if (menuItemWrappers == null) {
                menuItemWrappers = new LookupMap<>();
            }
            // A null result counts as a miss, and a new wrapper is created and cached under the
            // original item.
            item = menuItemWrappers.getOrDefault(item, null);
            if (item == null) {
                item = new MenuItemWrapper(context, menuItem);
                menuItemWrappers.put(menuItem, item);
            }
        }
        return item;
    }

    public final SubMenu wrapSubMenu(SubMenu subMenu) {
        // Non-compat submenus pass through without creating the cache.
        if (!(subMenu instanceof CompatSubMenu)) {
            return subMenu;
        }
        Context context = this.context;
        CompatSubMenu subMenuMenuItem = (CompatSubMenu) subMenu;
        if (subMenuWrappers == null) {
            subMenuWrappers = new LookupMap<>();
        }
        SubMenu customMenu = subMenuWrappers.get(subMenuMenuItem);
        if (customMenu == null) {
            customMenu = new SubMenuWrapper(context, subMenuMenuItem);
            subMenuWrappers.put(subMenuMenuItem, customMenu);
        }
        return customMenu;
    }
}
