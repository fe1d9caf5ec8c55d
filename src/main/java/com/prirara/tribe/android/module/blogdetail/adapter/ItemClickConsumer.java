package com.prirara.tribe.android.module.blogdetail.adapter;

import com.prirara.tribe.android.module.blogdetail.item.BlogImageItem;

import java.util.ArrayList;

import io.reactivex.functions.Consumer;

/**
 * Pins the image item at creation. On a tap it opens the viewer on that item's image through the
 * owner's callback.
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
        owner.callback.showReplies(new ArrayList<>(item.imageUrls), item.pos, item.source);
    }
}
