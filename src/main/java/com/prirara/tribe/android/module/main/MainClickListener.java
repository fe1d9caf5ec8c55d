/*
 * Click listener that, for any view, calls toggle(true) on the addMenu inside the activity
 * binding's content, reading the binding at click time.
 */
package com.prirara.tribe.android.module.main;

import android.view.View;

final class MainClickListener implements View.OnClickListener {
    private final MainActivity activity;

    private MainClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(MainActivity activity) {
        return new MainClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        activity.binding.content.addMenu.toggle(true);
    }
}
