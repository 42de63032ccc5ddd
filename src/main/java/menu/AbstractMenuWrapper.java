/*
 * Turns compat menu items and submenus into platform MenuItem and SubMenu objects, caching one
 * wrapper per compat instance so repeated calls give back the same wrapper. Each map is created
 * lazily on first use and keyed by the compat object, and every new wrapper gets the Context given
 * to the constructor.
 */
package menu;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;
import androidx.appcompat.view.menu.MenuItemWrapperICS;
import androidx.collection.SimpleArrayMap;
import androidx.core.internal.view.SupportMenuItem;
import androidx.core.internal.view.SupportSubMenu;

public abstract class AbstractMenuWrapper {
    public final Context context;
    public SimpleArrayMap<SupportSubMenu, SubMenu> subMenuWrappers;
    public SimpleArrayMap<SupportMenuItem, MenuItem> menuItemWrappers;

    public AbstractMenuWrapper(Context context) {
        this.context = context;
    }

    /**
     * Items that are not SupportMenuItem are returned unchanged. The cache map is created only when
     * the first compat item arrives.
     */
    public final MenuItem wrapMenuItem(MenuItem item) {
        if (item instanceof SupportMenuItem) {
            SupportMenuItem menuItem = (SupportMenuItem) item;
            if (menuItemWrappers == null) {
                menuItemWrappers = new SimpleArrayMap<>();
            }
            // A miss creates a MenuItemWrapperICS and stores it under the compat item, so the next
            // call with that item returns the stored wrapper instead of building another.
            item = menuItemWrappers.getOrDefault(item, null);
            if (item == null) {
                item = new MenuItemWrapperICS(context, menuItem);
                menuItemWrappers.put(menuItem, item);
            }
        }
        return item;
    }

    /**
     * Non-compat submenus pass through unchanged; compat ones get a SubMenuWrapper, cached the
     * same way as menu items.
     */
    public final SubMenu wrapSubMenu(SubMenu subMenu) {
        if (!(subMenu instanceof SupportSubMenu)) {
            return subMenu;
        }
        Context context = this.context;
        SupportSubMenu subMenuMenuItem = (SupportSubMenu) subMenu;
        if (subMenuWrappers == null) {
            subMenuWrappers = new SimpleArrayMap<>();
        }
        SubMenu customMenu = subMenuWrappers.get(subMenuMenuItem);
        if (customMenu == null) {
            customMenu = new SubMenuWrapper(context, subMenuMenuItem);
            subMenuWrappers.put(subMenuMenuItem, customMenu);
        }
        return customMenu;
    }
}
