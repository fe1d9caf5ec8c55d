/*
 * Forwards a Throwable and the stored tag to the BaseView's showError. It is the error hook used
 * by the error-callback transformer, and the tag is null when it comes through withDefaultErrors.
 */
package com.prirara.tribe.android.util.rx;

import com.prirara.tribe.android.module.base.view.BaseView;

import io.reactivex.functions.Consumer;

final class ErrorConsumer implements Consumer<Throwable> {

    private final BaseView source;

    private final String tag;

    public static Consumer<Throwable> create(BaseView source, String tag) {
        return new ErrorConsumer(source, tag);
    }

    private ErrorConsumer(BaseView source, String tag) {
        this.source = source;
        this.tag = tag;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        source.showError(throwable, tag);
    }
}
