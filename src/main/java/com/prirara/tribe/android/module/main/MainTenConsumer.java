/*
 * Captures an ItemCallback and an ItemModel and, on each emission, ignores the value and reports
 * that item to the callback's onItem with RecyclerView.NO_POSITION, which is -1, as the position.
 */
package com.prirara.tribe.android.module.main;

import android.support.v7.widget.RecyclerView;
import com.prirara.tribe.android.model.entity.ItemModel;
import com.prirara.tribe.android.util.scroll.ItemCallback;

import io.reactivex.functions.Consumer;

final class MainTenConsumer implements Consumer {
    private final ItemModel item;

    private final ItemCallback owner;

    private MainTenConsumer(ItemCallback owner, ItemModel item) {
        this.owner = owner;
        this.item = item;
    }

    public static Consumer create(ItemCallback owner, ItemModel item) {
        return new MainTenConsumer(owner, item);
    }

    @Override
    public void accept(Object result) throws Exception {
        // The item has no list position here.
        owner.onItem(RecyclerView.NO_POSITION, item);
    }
}
