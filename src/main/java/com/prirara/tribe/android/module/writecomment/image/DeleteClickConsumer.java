/*
 * Forwards a throttled tap on an image row's delete button to ImageActionListener.onDelete and
 * ignores the click value.
 */
package com.prirara.tribe.android.module.writecomment.image;

import com.prirara.tribe.android.module.writecomment.image.WriteCommentImageAdapter.ImageActionListener;
import com.prirara.tribe.android.module.writecomment.image.WriteCommentImageAdapter.ImageViewHolder;

import io.reactivex.functions.Consumer;

final class DeleteClickConsumer implements Consumer {

    private final ImageViewHolder holder;

    private final ImageActionListener listener;

    private DeleteClickConsumer(ImageViewHolder holder, ImageActionListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override public void accept(Object o) throws Exception {
        // The position is read at the time of the tap, not when the holder was created, so it
        // stays correct after rows are inserted or removed.
        listener.onDelete(holder.getLayoutPosition());
    }

    public static Consumer create(ImageViewHolder holder, ImageActionListener listener) {
        return new DeleteClickConsumer(holder, listener);
    }
}
