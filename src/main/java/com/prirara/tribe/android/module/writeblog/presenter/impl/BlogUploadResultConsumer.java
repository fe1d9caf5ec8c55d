/*
 * Last step of WriteBlogPresenterImpl.uploadImage and the only result handler of that stream; it
 * holds the request arguments from subscription time.
 */
package com.prirara.tribe.android.module.writeblog.presenter.impl;

import com.prirara.tribe.android.model.entity.ImageUploadResult;

import io.reactivex.functions.Consumer;

/**
 * Forwards an upload result to view.submitBlog along with the image path and topic given to
 * uploadImage. Null results are ignored.
 */
final class BlogUploadResultConsumer implements Consumer {
    private final WriteBlogPresenterImpl presenter;
    private final String imgPath;
    private final String topic;

    private BlogUploadResultConsumer(WriteBlogPresenterImpl presenter, String imgPath, String topic) {
        this.presenter = presenter;
        this.imgPath = imgPath;
        this.topic = topic;
    }

    public static Consumer create(WriteBlogPresenterImpl presenter, String imgPath, String topic) {
        return new BlogUploadResultConsumer(presenter, imgPath, topic);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // The cast expects the stream to emit ImageUploadResult, which is what the flatMap in
        // uploadImage returns.
        ImageUploadResult result = (ImageUploadResult) obj;
        if (result != null) {
            presenter.view.submitBlog(result, imgPath, topic);
        }
    }
}
