package com.prirara.tribe.android.module.main.task;

/**
 * One row of the newbie task panel (built by TaskManager.buildTaskList). type is the feature key a
 * tap hands to MainActivity.onTaskClick; tasks that cannot be started have none.
 */
public class Task {

  public final String title;

  public final boolean done;

  /**
   * Only an undone task that can be started from the panel is clickable.
   */
  public final boolean clickable;

  /**
   * Null on tasks that cannot be started from the panel; nothing here ties type to clickable.
   */
  public final String type;

  /**
   * All four values are stored as given; the constructor does not check that a done task is
   * unclickable.
   */
  public Task(String title, boolean done, boolean clickable, String type) {
    this.title = title;
    this.done = done;
    this.clickable = clickable;
    this.type = type;
  }
}
