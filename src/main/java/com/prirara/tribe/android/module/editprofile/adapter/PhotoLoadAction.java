/*
 * Turns each click emitted for a holder into onSelect with the item that holder shows at that
 * moment. One instance serves every item the holder is rebound to.
 */
package com.prirara.tribe.android.module.editprofile.adapter;

import io.reactivex.functions.Consumer;

final class PhotoLoadAction implements Consumer {

    private final PhotoWallBinder.PhotoWallViewHolder viewHolder;
    private final PhotoWallBinder.ItemListener listener;

    private PhotoLoadAction(PhotoWallBinder.PhotoWallViewHolder viewHolder, PhotoWallBinder.ItemListener listener) {
        this.viewHolder = viewHolder;
        this.listener = listener;
    }

    public static Consumer create(PhotoWallBinder.PhotoWallViewHolder viewHolder, PhotoWallBinder.ItemListener listener) {
        return new PhotoLoadAction(viewHolder,listener);
    }

    @Override
    public void accept(Object o) throws Exception {
        // mItem is read when the click arrives, not when the action is created. The cast throws if
        // the holder holds anything other than a PhotoItem.
        listener.onSelect((PhotoItem) viewHolder.mItem);
    }
}
