/*
 * Success handler for WriteBlogPresenterImpl.checkLink; passes the LinkInfo from the links request
 * to the view's showDraft.
 */
package com.prirara.tribe.android.module.writeblog.presenter.impl;

import com.prirara.tribe.android.model.entity.LinkInfo;

import io.reactivex.functions.Consumer;

final class LinksConsumer implements Consumer {
    private final WriteBlogPresenterImpl presenter;

    private LinksConsumer(WriteBlogPresenterImpl presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(WriteBlogPresenterImpl presenter) {
        return new LinksConsumer(presenter);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // Each emission must be a LinkInfo; any other type throws ClassCastException here, which
        // RxJava routes to the error consumer, ErrorConsumer.
        LinkInfo linkInfo = (LinkInfo) obj;
        presenter.view.showDraft(linkInfo);
    }
}
