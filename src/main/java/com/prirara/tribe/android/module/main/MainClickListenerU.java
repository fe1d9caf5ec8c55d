/*
 * Click listener that calls openCreateBlog with the type string Link on the stored activity,
 * whatever view was clicked.
 */
package com.prirara.tribe.android.module.main;

import android.view.View;

final class MainClickListenerU implements View.OnClickListener {
    private final MainActivity activity;

    private MainClickListenerU(MainActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(MainActivity activity) {
        return new MainClickListenerU(activity);
    }

    @Override
    public void onClick(View v) {
        activity.openCreateBlog("Link");
    }
}
