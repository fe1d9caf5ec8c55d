package com.prirara.tribe.android.module.main;

import com.prirara.tribe.android.model.entity.ItemModel;

import io.reactivex.functions.Consumer;

/**
 * Carries the item the request was made for, so the callback can match the result to that item.
 */
final class MainTenConsumer implements Consumer {
    private final ItemModel item;

    private final MainActivity.ItemCallback owner;

    private MainTenConsumer(MainActivity.ItemCallback owner, ItemModel item) {
        this.owner = owner;
        this.item = item;
    }

    public static Consumer create(MainActivity.ItemCallback owner, ItemModel item) {
        return new MainTenConsumer(owner, item);
    }

    @Override
    public void accept(Object result) throws Exception {
        // The raw result is passed on uncast, so the callback must check its type.
        MainActivity.ItemCallback.onItemResult(owner, item, result);
    }
}
