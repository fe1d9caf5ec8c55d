/*
 * Supplies the end-of-post row for the detail list. It inflates the footer layout into a
 * data-bound holder and binds nothing, so the row shows only what the layout itself holds.
 */
package com.prirara.tribe.android.module.blogdetail.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.module.blogdetail.BlogDetailView;
import com.prirara.tribe.android.module.blogdetail.BlogDetailViewHolder;
import com.prirara.tribe.android.module.blogdetail.item.BlogEndItem;

public class FooterAdapter extends ContentAdapterItem {
    public FooterAdapter(BlogDetailView callback) {
        super(callback);
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    @Override
    protected void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        // The casts assume the list hands this adapter only BlogEndItem rows and holders made by
        // createHolder; any other type throws ClassCastException.
        bindFooter((BlogDetailViewHolder) holder, (BlogEndItem) item);
    }

    /**
     * Empty hook that a subclass can override to fill the footer from the end item.
     */
    protected void bindFooter(BlogDetailViewHolder holder, BlogEndItem endItem) {

    }

    protected BlogDetailViewHolder createHolder(LayoutInflater inflater, ViewGroup parent) {
        return new BlogDetailViewHolder<>(DataBindingUtil.inflate(inflater, R.layout.item_blog_footer,
                parent, false));
    }
}
