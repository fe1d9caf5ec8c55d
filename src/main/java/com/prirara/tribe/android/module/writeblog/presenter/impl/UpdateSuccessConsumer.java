/*
 * Success handler for WriteBlogPresenterImpl.updateBlog; hands the returned Blog to the
 * presenter's view through onCategorySelected.
 */
package com.prirara.tribe.android.module.writeblog.presenter.impl;

import com.prirara.tribe.android.model.entity.Blog;

import io.reactivex.functions.Consumer;

final class UpdateSuccessConsumer implements Consumer {
    private final WriteBlogPresenterImpl presenter;

    private UpdateSuccessConsumer(WriteBlogPresenterImpl presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(WriteBlogPresenterImpl presenter) {
        return new UpdateSuccessConsumer(presenter);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // The cast expects apiClient.updatePost to emit Blog objects.
        presenter.view.onCategorySelected((Blog) obj);
    }
}
