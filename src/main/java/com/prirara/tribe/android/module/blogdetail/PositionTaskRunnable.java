/*
 * Unlike ScrollToPositionTask, this goes straight to the layout manager and uses an offset of 0,
 * so when run the item at the captured position lands at the top edge of the list.
 */
package com.prirara.tribe.android.module.blogdetail;

/**
 * Scrolls the activity's list later, to the position captured at creation.
 */
final class PositionTaskRunnable implements Runnable {

    private final BlogDetailActivity activity;
    private final int position;

    private PositionTaskRunnable(BlogDetailActivity activity, int position){
        this.activity = activity;
        this.position = position;
    }

    public static Runnable create(BlogDetailActivity activity, int position){
        return new PositionTaskRunnable(activity, position);
    }

    @Override
    public void run() {
        activity.layoutManager.scrollToPositionWithOffset(position, 0);
    }
}
