/*
 * Popup window that lists a menu resource's items as rows with icon, title and divider. The
 * constructor inflates the menu, drops items the optional filter rejects, appends a row for each
 * remaining item, and hides the last row's divider. A row click goes through MenuItemClickListener
 * to the listener set with setOnMenuItemClickListener and then closes the popup.
 */
package com.prirara.tribe.android.ui.widget;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.PopupMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.databinding.MenuDialogBinder;
import com.prirara.tribe.android.databinding.MenuItemBinder;

public class MenuPopupWindow extends PopupWindow {

    private final LayoutInflater mInflater;
    private final MenuItemFilter filter;
    PopupMenu.OnMenuItemClickListener menuItemClickListener;
    /**
     * Divider of the most recently added row, so after construction it is the last row's; null
     * when no row was added.
     */
    private View dividerView;

    public MenuPopupWindow(Context context, int menuRes, MenuItemFilter filter) {
        super(context);
        mInflater = LayoutInflater.from(context);

        this.filter = filter;

        MenuDialogBinder menuBinding = DataBindingUtil.inflate(mInflater, R.layout.dialog_menu, null, false);
        setContentView(menuBinding.getRoot());

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.ic_particulars_window_bg));

        // A PopupMenu is created only to obtain a Menu instance for MenuInflater to fill.
        Menu menu = new PopupMenu(context, null).getMenu();
        new MenuInflater(context).inflate(menuRes, menu);

        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            boolean skip = false;
            // A null filter keeps every item.
            if (this.filter != null) {
                if (!this.filter.accept(item.getItemId())) {
                    skip = true;
                }
            }
            if (skip) continue;
            addMenuItem(menuBinding.menuContainer, item);
        }
        // 隐藏最后一项的分割线
        if (dividerView != null) {
            dividerView.setVisibility(View.GONE);
        }
    }

    private void addMenuItem(LinearLayout layout, MenuItem item) {
        // 实例化内容
        MenuItemBinder m = DataBindingUtil.inflate(mInflater, R.layout.item_menu, layout, true);
        m.ivIcon.setImageDrawable(item.getIcon());
        m.tvTitle.setText(item.getTitle());
        dividerView = m.divider;

        m.getRoot().setOnClickListener(MenuItemClickListener.create(this, item));
    }

    public void setOnMenuItemClickListener(PopupMenu.OnMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }

    public interface MenuItemFilter {
        boolean accept(int menuId);
    }
}
