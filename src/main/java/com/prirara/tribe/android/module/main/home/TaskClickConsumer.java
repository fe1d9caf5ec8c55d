/*
 * Forwards a task row's throttled click to TaskListener.onTaskClick with the type of the Task
 * stored in the holder's mItem. The item is read at click time, so a reused holder reports the
 * task it is bound to now rather than one from an earlier bind.
 */
package com.prirara.tribe.android.module.main.home;

import com.prirara.tribe.android.module.main.task.Task;

final class TaskClickConsumer implements io.reactivex.functions.Consumer {
  private final TaskAdapter.TaskHolder holder;

  private final TaskAdapter.TaskListener listener;

  private TaskClickConsumer(TaskAdapter.TaskHolder holder, TaskAdapter.TaskListener listener) {
    this.holder = holder;
    this.listener = listener;
  }

  public static io.reactivex.functions.Consumer create(TaskAdapter.TaskHolder holder,
      TaskAdapter.TaskListener listener) {
    return new TaskClickConsumer(holder, listener);
  }

  @Override public void accept(Object aVoid) throws Exception {
    listener.onTaskClick(((Task) holder.mItem).type);
  }
}
