/*
 * Draws the end-of-feed marker row for NoMoreData entries. It needs no listener, so it extends
 * BaseRecyclerAdapter directly rather than BaseFeedItem. newViewHolder simply delegates to
 * createViewHolder.
 */
package com.prirara.tribe.android.module.feed.item;

import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.databinding.FeedNoMoreItemBinder;
import com.prirara.tribe.android.module.base.adapter.BaseRecyclerAdapter;
import com.prirara.tribe.android.module.feed.model.NoMoreData;

public class NoMoreItem extends BaseRecyclerAdapter<FeedNoMoreItemBinder, NoMoreData, NoMoreItem.NoMoreViewHolder> {

    @Override
    protected NoMoreViewHolder newViewHolder(FeedNoMoreItemBinder binding) {
        return createViewHolder(binding);
    }

    protected NoMoreViewHolder createViewHolder(FeedNoMoreItemBinder binding) {
        return new NoMoreViewHolder(binding);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_feed_no_more;
    }

    static class NoMoreViewHolder extends BaseViewHolder<FeedNoMoreItemBinder, NoMoreData> {

        protected NoMoreViewHolder(FeedNoMoreItemBinder binding) {
            super(binding);
        }

        /**
         * There is nothing to bind: the row shows only what item_feed_no_more declares, regardless
         * of what the NoMoreData holds.
         */
        public void bindNoMore(NoMoreData noMoreData) {
        }

        @Override
        public void bindItemData(NoMoreData item) {
            bindNoMore((NoMoreData) item);
        }
    }
}
