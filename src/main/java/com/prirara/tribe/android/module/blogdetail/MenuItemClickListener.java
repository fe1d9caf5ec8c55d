/*
 * Lets popup menu items share the activity's options-menu handling; the boolean from
 * onOptionsItemSelected is passed back unchanged, telling the popup whether the click was
 * consumed.
 */
package com.prirara.tribe.android.module.blogdetail;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

/**
 * Routes popup menu clicks to the activity's menu handler.
 */
final class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

    private final BlogDetailActivity activity;

    private MenuItemClickListener(BlogDetailActivity activity){
        this.activity = activity;
    }

    public static PopupMenu.OnMenuItemClickListener create(BlogDetailActivity activity){
        return new MenuItemClickListener(activity);
    }


    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return activity.onOptionsItemSelected(item);
    }
}
