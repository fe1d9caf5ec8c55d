/*
 * Rx consumer that shows a loaded LinkInfo on the writing page by passing it to showDraft.
 */
package com.prirara.tribe.android.module.writeblog;

import com.prirara.tribe.android.model.entity.LinkInfo;

import io.reactivex.functions.Consumer;

final class LoadResultConsumer implements Consumer {

    private final WriteBlogActivity activity;

    private LoadResultConsumer(WriteBlogActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(WriteBlogActivity activity) {
        return new LoadResultConsumer(activity);
    }

    @Override
    public void accept(Object object) throws Exception {
        // Items must be LinkInfo or null; anything else throws ClassCastException.
        activity.showDraft((LinkInfo) object);
    }
}
