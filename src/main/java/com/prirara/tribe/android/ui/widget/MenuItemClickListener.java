/*
 * Click handler for one popup menu row. It reports the row's MenuItem to the popup's listener, if
 * one is set, and then always dismisses the popup.
 */
package com.prirara.tribe.android.ui.widget;

import android.view.MenuItem;
import android.view.View;

final class MenuItemClickListener implements View.OnClickListener
{
    private final MenuPopupWindow popupWindow;
    private final MenuItem menuItem;

    private MenuItemClickListener(MenuPopupWindow popupWindow, MenuItem menuItem)
    {
        this.popupWindow = popupWindow;
        this.menuItem = menuItem;
    }

    public static View.OnClickListener create(MenuPopupWindow popupWindow, MenuItem menuItem)
    {
        return new MenuItemClickListener(popupWindow, menuItem);
    }

    @Override public void onClick(View v)
    {
        // The listener field is read at click time, so one set after the rows were built still
        // gets clicks; its boolean result is ignored.
        if (popupWindow.menuItemClickListener != null)
            popupWindow.menuItemClickListener.onMenuItemClick(menuItem);
        popupWindow.dismiss();
    }
}
