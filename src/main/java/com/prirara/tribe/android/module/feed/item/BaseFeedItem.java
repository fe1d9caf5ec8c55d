/*
 * Base class for feed row binders that need the shared FeedItemListener. The listener given at
 * construction reaches every view holder through newViewHolder. Because newViewHolder is final,
 * subclasses implement createViewHolder instead. The holder keeps the listener in a protected
 * field for its click handlers.
 */
package com.prirara.tribe.android.module.feed.item;

import android.databinding.ViewDataBinding;

import com.prirara.tribe.android.model.entity.Blog;
import com.prirara.tribe.android.module.base.adapter.BaseRecyclerAdapter;

public abstract class BaseFeedItem<Binding extends ViewDataBinding, T, VH extends BaseFeedItem.BaseViewHolder<Binding, T>>
        extends BaseRecyclerAdapter<Binding, T, VH> {

    private final FeedItemListener listener;

    public BaseFeedItem(FeedItemListener listener) {
        this.listener = listener;
    }

    @Override
    protected final VH newViewHolder(Binding binding) {
        return createViewHolder(binding, listener);
    }

    protected abstract VH createViewHolder(Binding binding, FeedItemListener listener);

    abstract static class BaseViewHolder<Binding extends ViewDataBinding, T> extends BaseRecyclerAdapter.BaseViewHolder<Binding, T> {
        protected final FeedItemListener listener;

        protected BaseViewHolder(Binding binding, FeedItemListener listener) {
            super(binding);
            this.listener = listener;
        }
    }


    /**
     * Callbacks a feed row raises. Position arguments are the holder's layout position at the
     * moment of the click.
     */
    public interface FeedItemListener {
        void onItemClick(int position, Blog blog);

        void onItemLike(int position, Blog blog);

        void onUserClick(String uid);

        void onItemDetail(Blog blog);

        void onItemShare(Blog blog);

        void onItemComment(Blog blog);

        void onItemDislike(Blog blog);
    }
}
