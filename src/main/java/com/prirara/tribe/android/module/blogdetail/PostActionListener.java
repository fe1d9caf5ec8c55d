package com.prirara.tribe.android.module.blogdetail;

/**
 * Callback adapter that shows the guide of the activity captured at creation once it is laid out.
 */
final class PostActionListener implements zhy.com.highlight.interfaces.HighLightInterface.OnLayoutCallback {

    private final BlogDetailActivity activity;

    private PostActionListener(BlogDetailActivity activity){
        this.activity = activity;
    }

    public static zhy.com.highlight.interfaces.HighLightInterface.OnLayoutCallback create(BlogDetailActivity activity){
        return new PostActionListener(activity);
    }

    @Override
    public void onLayouted() {
        activity.guideView.show();
    }
}
