package com.prirara.tribe.android.module.blogdetail.viewmodel;

import com.prirara.tribe.android.model.entity.Person;

import io.reactivex.functions.Consumer;

/**
 * Keeps the Person bound at that position. A tap sends that person's id to the adapter's listener
 * through showMember.
 */
final class LikeClickConsumer implements Consumer {
    private final BlogDetailCommentViewModel adapter;
    private final Person item;

    private LikeClickConsumer(BlogDetailCommentViewModel adapter, Person item) {
        this.adapter = adapter;
        this.item = item;
    }

    public static Consumer create(BlogDetailCommentViewModel adapter, Person item) {
        return new LikeClickConsumer(adapter, item);
    }

    @Override
    public void accept(Object o) throws Exception {
        adapter.listener.showMember(item.id);
    }
}
