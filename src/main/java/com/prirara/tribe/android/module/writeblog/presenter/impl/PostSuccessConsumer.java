/*
 * Success handler for WriteBlogPresenterImpl.postBlog; hands the returned Blog to the presenter's
 * view through onTagSelected.
 */
package com.prirara.tribe.android.module.writeblog.presenter.impl;

import com.prirara.tribe.android.model.entity.Blog;

import io.reactivex.functions.Consumer;

final class PostSuccessConsumer implements Consumer {
    private final WriteBlogPresenterImpl presenter;

    private PostSuccessConsumer(WriteBlogPresenterImpl presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(WriteBlogPresenterImpl presenter) {
        return new PostSuccessConsumer(presenter);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // The cast expects apiClient.postBlog to emit Blog objects.
        presenter.view.onTagSelected((Blog) obj);
    }
}
