/*
 * Adapts a support-library submenu to the framework SubMenu interface: the MenuWrapperICS
 * superclass answers the ordinary menu calls over the same object, and this class forwards each
 * header and icon call to the compat submenu, returning itself so calls can be chained.
 */
package menu;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

import androidx.appcompat.view.menu.MenuItemWrapperICS;
import androidx.appcompat.view.menu.MenuWrapperICS;
import androidx.core.internal.view.SupportMenuItem;
import androidx.core.internal.view.SupportSubMenu;

/**
 * A framework SubMenu over a compat one: the menu part is appcompat's, the header and item calls go to
 * the compat submenu.
 */
public final class SubMenuWrapper extends MenuWrapperICS implements SubMenu {
    private final Context context;
    /**
     * The same object handed to the superclass, kept here typed as a submenu for the header, icon
     * and item calls.
     */
    private final SupportSubMenu subMenu;

    public SubMenuWrapper(Context context, SupportSubMenu subMenu) {
        super(context, subMenu);
        this.context = context;
        this.subMenu = subMenu;
    }

    @Override
    public SubMenu setHeaderTitle(int titleRes) {
        subMenu.setHeaderTitle(titleRes);
        return this;
    }

    @Override
    public SubMenu setHeaderTitle(CharSequence title) {
        subMenu.setHeaderTitle(title);
        return this;
    }

    @Override
    public SubMenu setHeaderIcon(int iconRes) {
        subMenu.setHeaderIcon(iconRes);
        return this;
    }

    @Override
    public SubMenu setHeaderIcon(Drawable icon) {
        subMenu.setHeaderIcon(icon);
        return this;
    }

    @Override
    public SubMenu setHeaderView(View view) {
        subMenu.setHeaderView(view);
        return this;
    }

    @Override
    public void clearHeader() {
        subMenu.clearHeader();
    }

    @Override
    public SubMenu setIcon(int iconRes) {
        subMenu.setIcon(iconRes);
        return this;
    }

    @Override
    public SubMenu setIcon(Drawable icon) {
        subMenu.setIcon(icon);
        return this;
    }

    @Override
    public MenuItem getItem() {
        // A new wrapper is built on every call, so two calls give two objects for one item; the
        // cast needs the compat submenu's item to be a SupportMenuItem.
        return new MenuItemWrapperICS(context, (SupportMenuItem) subMenu.getItem());
    }
}
