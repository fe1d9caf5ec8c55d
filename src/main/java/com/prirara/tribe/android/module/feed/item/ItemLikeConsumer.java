/*
 * Reports a like-button click with the layout position and the bound blog, then may play the like
 * animation.
 */
package com.prirara.tribe.android.module.feed.item;

import com.prirara.tribe.android.module.feed.item.FeedItem.FeedItemViewHolder;

import io.reactivex.functions.Consumer;

final class ItemLikeConsumer implements Consumer {

    private final FeedItemViewHolder viewHolder;

    private ItemLikeConsumer(FeedItemViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    public static Consumer create(FeedItemViewHolder viewHolder) {
        return new ItemLikeConsumer(viewHolder);
    }

    @Override
    public void accept(Object click) throws Exception {
        viewHolder.listener.onItemLike(viewHolder.getLayoutPosition(), viewHolder.mItem);
        // 之前未点赞时播放点赞动画
        if (!viewHolder.mItem.liked) {
            viewHolder.binding.likeAnimation.playAnimation();
        }
    }
}
