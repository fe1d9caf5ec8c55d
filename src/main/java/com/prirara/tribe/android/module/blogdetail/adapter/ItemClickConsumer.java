package com.prirara.tribe.android.module.blogdetail.adapter;

import com.prirara.tribe.android.module.blogdetail.item.BlogImageItem;

import io.reactivex.functions.Consumer;

/**
 * Pins the image item at creation. On a tap it hands that item, the owner and the emitted click
 * value to ImageContentAdapterItem.handleImageClick.
 */
final class ItemClickConsumer implements Consumer {
    private final ImageContentAdapterItem owner;
    private final BlogImageItem item;

    private ItemClickConsumer(ImageContentAdapterItem owner, BlogImageItem item) {
        this.owner = owner;
        this.item = item;
    }

    public static Consumer create(ImageContentAdapterItem owner, BlogImageItem item) {
        return new ItemClickConsumer(owner, item);
    }

    @Override
    public void accept(Object o) throws Exception {
        ImageContentAdapterItem.handleImageClick(owner, item, o);
    }
}
