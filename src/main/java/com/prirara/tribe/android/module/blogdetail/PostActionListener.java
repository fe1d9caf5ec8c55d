package com.prirara.tribe.android.module.blogdetail;

/**
 * Callback adapter that calls BlogDetailActivity.onPostAction for the activity captured at
 * creation.
 */
final class PostActionListener implements e.a.a.a.a_2.b_2 {

    private final BlogDetailActivity activity;

    private PostActionListener(BlogDetailActivity activity){
        this.activity = activity;
    }

    public static e.a.a.a.a_2.b_2 create(BlogDetailActivity activity){
        return new PostActionListener(activity);
    }

    @Override
    public void Os() {
        BlogDetailActivity.onPostAction(activity);
    }
}
