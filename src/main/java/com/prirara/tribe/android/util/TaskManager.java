/*
 * Tracks three onboarding tasks (check-in, set avatar, like a post) as boolean flags in local
 * storage under task_check_in, task_set_avatar and task_like_post. Each task has a one-time
 * dialog, and each show method writes its flag before building the dialog, so the dialog appears
 * only on the first call. Each dialog's button hands off, through the listener classes in this
 * package, to the completion check, which logs FINISH_TASK and shows the final dialog only when no
 * flag is left unset. The task list and next-task lookup read the same flags, so they change as
 * soon as a dialog method runs.
 */
package com.prirara.tribe.android.util;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;

import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.module.main.task.Task;
import com.prirara.tribe.android.util.dialog.CustomDialog;

import java.util.ArrayList;
import java.util.List;

public class TaskManager {

    /**
     * Builds five rows. Nickname and registration are always listed as done; the other three take
     * their done state from the flags, pass its opposite as the third constructor argument, and
     * carry a type key matching getNextUncompletedTask's values.
     */
    public static List<Task> buildTaskList() {
        List<Task> tasks = new ArrayList<>();

        boolean setAvatarDone = MagicTribeApplication.getLocalStorage().getBoolean("task_set_avatar");
        boolean likeDone = MagicTribeApplication.getLocalStorage().getBoolean("task_like_post");
        boolean checkInDone = MagicTribeApplication.getLocalStorage().getBoolean("task_check_in");

        tasks.add(new Task(MagicTribeApplication.getContext().getString(R.string.task_nickname), true, false, null));
        tasks.add(new Task(MagicTribeApplication.getContext().getString(R.string.task_register), true, false, null));
        tasks.add(new Task(MagicTribeApplication.getContext().getString(R.string.task_check_in), checkInDone, !checkInDone, "check_in"));

        tasks.add(new Task(MagicTribeApplication.getContext().getString(R.string.task_set_avatar), setAvatarDone, !setAvatarDone, "set_avatar"));
        tasks.add(new Task(MagicTribeApplication.getContext().getString(R.string.task_like), likeDone, !likeDone, "like"));

        return tasks;
    }

    /**
     * Priority order is check-in, then avatar, then like. Returns an empty string once all three
     * are done.
     */
    public static String getNextUncompletedTask() {
        boolean setAvatarDone = MagicTribeApplication.getLocalStorage().getBoolean("task_set_avatar");
        boolean likeDone = MagicTribeApplication.getLocalStorage().getBoolean("task_like_post");
        boolean checkInDone = MagicTribeApplication.getLocalStorage().getBoolean("task_check_in");

        String taskType = "";
        if (!checkInDone) {
            taskType = "check_in";
        } else if (!setAvatarDone) {
            taskType = "set_avatar";
        } else if (!likeDone) {
            taskType = "like";
        }

        return taskType;
    }

    /**
     * Counts only the three stored flags, so the result ranges from 0 to 3; the two always-done
     * rows of buildTaskList are not counted.
     */
    public static int countUncompletedTasks() {
        boolean likeDone = MagicTribeApplication.getLocalStorage().getBoolean("task_like_post");
        boolean checkInDone = MagicTribeApplication.getLocalStorage().getBoolean("task_check_in");

        int unfinishedCount = 0;
        boolean setAvatarDone = MagicTribeApplication.getLocalStorage().getBoolean("task_set_avatar");
        boolean[] tasksDone = {setAvatarDone, likeDone, checkInDone};
        for (boolean done : tasksDone) {
            if (!done) {
                unfinishedCount++;
            }
        }
        return unfinishedCount;
    }

    /**
     * Returns true when the dialog was shown on this call and false when the avatar task was
     * already done. The button goes through TaskDialogClickListener: while other tasks remain, the
     * given listener runs directly; if none remain, the completion dialog opens with the listener
     * passed on.
     */
    public static boolean checkAndShowSetAvatarTask(Context context, View.OnClickListener clickListener) {
        boolean setAvatarDone = MagicTribeApplication.getLocalStorage().getBoolean("task_set_avatar");
        if (!setAvatarDone) {
            // The flag is set before the dialog shows. So a second call returns false even if the
            // first dialog was never confirmed, and countUncompletedTasks already leaves this task
            // out when the button is pressed.
            MagicTribeApplication.getLocalStorage().putBoolean("task_set_avatar", true);
            new CustomDialog.DialogBuilder(context)
                    .setTitle(context.getString(R.string.task_set_avatar_title) + Emoji.getCelebrationEmoji())
                    .setMessage(context.getString(R.string.task_set_avatar_des))
                    .setCancelable(false)
                    .setCanceledOnTouchOutside2(false)
                    .setNegativeVisible(false)
                    .setPositiveText(context.getString(R.string.ok_know_it_a))
                    .setPositiveTextColor(R.color.colorAccent)
                    .setPositiveBackgroundRes(R.drawable.sel_dialog_single)
                    .setPositiveClickListener(TaskDialogClickListener.create(context, clickListener))
                    .buildAndShow();
        }
        return !setAvatarDone;
    }

    public static void showCheckInTaskDialog(Context context) {
        boolean checkInDone = MagicTribeApplication.getLocalStorage().getBoolean("task_check_in");
        if (!checkInDone) {
            MagicTribeApplication.getLocalStorage().putBoolean("task_check_in", true);

            // The title joins the message text, a line break, a celebration emoji and the bold
            // task title, so it spans two lines; the separate message comes from
            // task_check_in_des.
            SpannableString msg = new SpannableString(context.getString(R.string.task_check_in_con));
            SpannableString title = new SpannableString(context.getString(R.string.task_check_in_title));
            title.setSpan(new StyleSpan(Typeface.BOLD), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            new CustomDialog.DialogBuilder(context)
                    .setTitle(TextUtils.concat(msg, "\n", Emoji.getCelebrationEmoji(), title))
                    .setCancelable(false)
                    .setCanceledOnTouchOutside2(false)
                    .setNegativeVisible(false)
                    .setMessage(context.getString(R.string.task_check_in_des))
                    .setPositiveText(context.getString(R.string.ok_know_it_a))
                    .setPositiveTextColor(R.color.colorAccent)
                    .setPositiveBackgroundRes(R.drawable.sel_dialog_single)
                    .setPositiveClickListener(CheckInClickListener.create(context))
                    .buildAndShow();
        }
    }

    /**
     * Same one-time pattern as the check-in dialog: set task_like_post, then show, so a second
     * call does nothing.
     */
    public static void showLikeTaskDialog(Context context) {
        boolean likeDone = MagicTribeApplication.getLocalStorage().getBoolean("task_like_post");
        if (!likeDone) {
            MagicTribeApplication.getLocalStorage().putBoolean("task_like_post", true);

            new CustomDialog.DialogBuilder(context)
                    .setTitle(context.getString(R.string.task_like_title) + Emoji.getCelebrationEmoji())
                    .setMessage(context.getString(R.string.task_like_des))
                    .setCancelable(false)
                    .setCanceledOnTouchOutside2(false)
                    .setNegativeVisible(false)
                    .setPositiveText(context.getString(R.string.ok_know_it_a))
                    .setPositiveTextColor(R.color.colorAccent)
                    .setPositiveBackgroundRes(R.drawable.sel_dialog_single)
                    .setPositiveClickListener(LikeClickListener.create(context))
                    .buildAndShow();
        }
    }

    /**
     * The completion dialog's button: the click goes on to the listener given, if any.
     */
    static void handleClick(View.OnClickListener listener, View v) {
        if (listener != null) {
            listener.onClick(v);
        }
    }

    static void showTasksCompleteDialog(Context context) {
        showTasksCompleteDialogWithListener(context, null);
    }

    /**
     * Does nothing while any of the three flags is unset. Otherwise each call logs FINISH_TASK
     * again and shows a new dialog, whose button passes through the given listener, which may be
     * null.
     */
    static void showTasksCompleteDialogWithListener(Context context, View.OnClickListener clickListener) {
        if (TaskManager.countUncompletedTasks() == 0) {
            Analytics.trackEvent("FINISH_TASK");

            new CustomDialog.DialogBuilder(context)
                    .setTitle(context.getString(R.string.task_done_title))
                    .setCancelable(false)
                    .setCanceledOnTouchOutside2(false)
                    .setNegativeVisible(false)
                    .setMessage(context.getString(R.string.task_done_des))
                    .setPositiveText(context.getString(R.string.ok_know_it_a))
                    .setPositiveTextColor(R.color.colorAccent)
                    .setPositiveBackgroundRes(R.drawable.sel_dialog_single)
                    .setPositiveClickListener(ClickListenerWrapper.wrap(clickListener))
                    .buildAndShow();
        }
    }
}
