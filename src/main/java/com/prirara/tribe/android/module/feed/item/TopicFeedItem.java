/*
 * Draws one TopicItem as a horizontal row of cells, one per post in its superBlogs list. The two
 * overrides give BaseFeedItem the row's layout and the holder to build from its binding. On each
 * bind, bindItemData hands the item to bindTopics, which clears the row, inflates a cell per post,
 * fills its title and cover, and sends a tap on the cell to the listener's onItemDetail with that
 * cell's post.
 */
package com.prirara.tribe.android.module.feed.item;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;

import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.databinding.FeedSuperCellItemBinder;
import com.prirara.tribe.android.databinding.FeedSuperItemBinder;
import com.prirara.tribe.android.model.entity.Blog;
import com.prirara.tribe.android.model.entity.BlogContentBlock;
import com.prirara.tribe.android.model.entity.TopicItem;
import com.prirara.tribe.android.util.glide.ImageLoader;
import com.prirara.tribe.android.util.rx.ClickThrottle;

/**
 * The row of super posts of the featured feed: one cell (cover and title) per post, side by side.
 */
public class TopicFeedItem extends BaseFeedItem<FeedSuperItemBinder, TopicItem, TopicFeedItem.TopicViewHolder> {

    public TopicFeedItem(FeedItemListener listener) {
        super(listener);
    }

    @Override
    protected TopicViewHolder createViewHolder(FeedSuperItemBinder binding, FeedItemListener listener) {
        return new TopicViewHolder(binding, listener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_feed_super;
    }

    /**
     * The cells are built anew on each bind, one per post of the bound item.
     */
    static class TopicViewHolder extends BaseViewHolder<FeedSuperItemBinder, TopicItem> {

        TopicViewHolder(FeedSuperItemBinder binding, FeedItemListener listener) {
            super(binding, listener);
        }

        public void bindTopics(TopicItem topicItem) {
            // Holders are reused for other rows, so without this the cells of the item bound
            // before would stay and the new ones would be added after them.
            binding.cellContainer.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(binding.getRoot().getContext());
            for (final Blog blog : topicItem.superBlogs) {
                // The container is passed as parent with attach set to false so the cell's layout
                // params are made for cellContainer; the cell is attached by hand at the end of
                // the loop.
                FeedSuperCellItemBinder cell = DataBindingUtil.inflate(inflater,
                        R.layout.item_feed_super_cell, binding.cellContainer, false);
                cell.tvTitle.setText(blog.title);
                // A video shows its thumbnail, an image itself; a post without media keeps the
                // placeholder.
                BlogContentBlock block = blog.getMediaBlock();
                if (block != null) {
                    ImageLoader.loadImageSimpleWithPlaceholder(cell.ivCover,
                            "video".equals(block.type) ? block.thumbnail : block.data,
                            R.drawable.default_background);
                }
                // The post is captured per iteration, so each cell opens its own post rather than
                // the last one of the loop.
                ClickThrottle.clicks(cell.getRoot()).subscribe(v -> listener.onItemDetail(blog));
                binding.cellContainer.addView(cell.getRoot());
            }
        }

        @Override
        public void bindItemData(TopicItem item) {
            bindTopics(item);
        }
    }
}
