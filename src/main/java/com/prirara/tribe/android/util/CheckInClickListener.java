/*
 * Click handler for the check-in dialog's button. It asks TaskManager for the all-tasks-done
 * dialog, which appears only when no task remains.
 */
package com.prirara.tribe.android.util;

import android.content.Context;
import android.view.View;

final class CheckInClickListener implements View.OnClickListener {

    private final Context context;

    private CheckInClickListener(Context context) {
        this.context = context;
    }

    public static View.OnClickListener create(Context context) {
        return new CheckInClickListener(context);
    }

    @Override
    public void onClick(View v) {
        TaskManager.showTasksCompleteDialog(context);
    }
}
