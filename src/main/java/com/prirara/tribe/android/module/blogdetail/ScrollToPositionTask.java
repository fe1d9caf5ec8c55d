/*
 * Runnable that, when run, calls the activity's scrollToPosition with the position fixed at
 * creation; the activity decides how the scroll is done.
 */
package com.prirara.tribe.android.module.blogdetail;

final class ScrollToPositionTask implements Runnable {

    private final BlogDetailActivity activity;
    private final int position;

    private ScrollToPositionTask(BlogDetailActivity activity, int position){
        this.activity = activity;
        this.position = position;
    }
    public static Runnable create(BlogDetailActivity activity, int position){
        return new ScrollToPositionTask(activity, position);
    }

    @Override
    public void run() {
        activity.scrollToPosition(position);
    }
}
