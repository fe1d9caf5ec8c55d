package com.prirara.tribe.android.module.blogdetail;

import com.prirara.tribe.android.model.entity.Blog;

import io.reactivex.functions.Consumer;

/**
 * Shows each emitted post on the activity captured at creation, as a load of the post does.
 */
final class DataConsumer implements Consumer {

    private final BlogDetailActivity activity;

    private DataConsumer(BlogDetailActivity activity){
        this.activity = activity;
    }

    public static Consumer create(BlogDetailActivity activity){
        return new DataConsumer(activity);
    }

    @Override
    public void accept(Object t) throws Exception {
        activity.onCommentUpdated((Blog) t, 0);
    }
}
