/*
 * Holds the raw keyword of one tag row. On a tap it calls showError on the tag adapter's listener
 * with that keyword and ignores the event value.
 */
package com.prirara.tribe.android.module.blogdetail.viewmodel;

import io.reactivex.functions.Consumer;

final class KeywordClickConsumer implements Consumer {
    private final BlogDetailHeaderViewModel adapter;
    private final String keyword;

    private KeywordClickConsumer(BlogDetailHeaderViewModel adapter, String keyword) {
        this.adapter = adapter;
        this.keyword = keyword;
    }

    public static Consumer create(BlogDetailHeaderViewModel adapter, String keyword) {
        return new KeywordClickConsumer(adapter, keyword);
    }

    @Override
    public void accept(Object o) throws Exception {
        adapter.listener.showError(keyword);
    }
}
