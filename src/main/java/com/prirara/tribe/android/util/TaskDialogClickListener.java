/*
 * Wraps a button listener in the task flow. Once no task is left, a click opens the completion
 * dialog and passes the listener along to it. While tasks remain the wrapped listener runs
 * directly, and with a null listener the click does nothing.
 */
package com.prirara.tribe.android.util;

import android.content.Context;
import android.view.View;

final class TaskDialogClickListener implements View.OnClickListener {

    private final Context context;
    private final View.OnClickListener clickListener;

    private TaskDialogClickListener(Context context, View.OnClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
    }

    public static View.OnClickListener create(Context context, View.OnClickListener clickListener) {
        return new TaskDialogClickListener(context, clickListener);
    }

    @Override
    public void onClick(View v) {
        if (TaskManager.countUncompletedTasks() == 0) {
            TaskManager.showTasksCompleteDialogWithListener(context, clickListener);
        } else if (clickListener != null) {
            clickListener.onClick(v);
        }
    }
}
