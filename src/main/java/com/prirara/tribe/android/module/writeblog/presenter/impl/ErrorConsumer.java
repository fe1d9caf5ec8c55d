/*
 * Error handler for WriteBlogPresenterImpl.checkLink: turns the Throwable into a display message
 * through MessageFactory and shows it on the presenter's view.
 */
package com.prirara.tribe.android.module.writeblog.presenter.impl;

import com.prirara.tribe.android.util.MessageFactory;

import io.reactivex.functions.Consumer;

final class ErrorConsumer implements Consumer {
    private final WriteBlogPresenterImpl presenter;

    private ErrorConsumer(WriteBlogPresenterImpl presenter) {
        this.presenter = presenter;
    }

    public static Consumer create(WriteBlogPresenterImpl presenter) {
        return new ErrorConsumer(presenter);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // The cast holds because RxJava passes only Throwables to error consumers.
        presenter.view.showError(MessageFactory.parseErrorMessage((Throwable) obj));
    }
}
