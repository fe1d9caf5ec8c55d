/*
 * Calls openCreateBlog with the type string Blog on the stored activity for any click, as
 * WriteBlogConsumer does from a stream.
 */
package com.prirara.tribe.android.module.main;

import android.view.View;

final class MainClickListenerV implements View.OnClickListener {
    private final MainActivity activity;

    private MainClickListenerV(MainActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(MainActivity activity) {
        return new MainClickListenerV(activity);
    }

    @Override
    public void onClick(View v) {
        activity.openCreateBlog("Blog");
    }
}
