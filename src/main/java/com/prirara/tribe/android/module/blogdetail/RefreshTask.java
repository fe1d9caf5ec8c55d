package com.prirara.tribe.android.module.blogdetail;

/**
 * Posts a refresh of the captured activity's visible video rows as a deferred Runnable.
 */
final class RefreshTask implements Runnable {

    private final BlogDetailActivity activity;

    private RefreshTask(BlogDetailActivity activity){
        this.activity = activity;
    }

    public static Runnable create(BlogDetailActivity activity){
        return new RefreshTask(activity);
    }

    @Override
    public void run() {
        activity.notifyVisibleHeaderChanged();
    }
}
