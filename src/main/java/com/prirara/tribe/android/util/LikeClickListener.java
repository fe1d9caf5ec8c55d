/*
 * Click handler for the like-task dialog's button. A click hands off to TaskManager, which shows
 * the completion dialog only once every task is done.
 */
package com.prirara.tribe.android.util;

import android.content.Context;
import android.view.View;

final class LikeClickListener implements View.OnClickListener {

    private final Context context;

    private LikeClickListener(Context context) {
        this.context = context;
    }

    public static View.OnClickListener create(Context cnntext) {
        return new LikeClickListener(cnntext);
    }

    @Override
    public void onClick(View v) {
        TaskManager.showTasksCompleteDialog(context);
    }
}
