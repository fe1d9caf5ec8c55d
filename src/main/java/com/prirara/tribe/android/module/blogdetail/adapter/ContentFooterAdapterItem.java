/*
 * Places the footer row at the end of the blog content. It inflates item_blog_content_footer into
 * a plain BlogDetailViewHolder, and binding does nothing, so the row looks the same for every
 * BlogDividerItem.
 */
package com.prirara.tribe.android.module.blogdetail.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.module.blogdetail.BlogDetailView;
import com.prirara.tribe.android.module.blogdetail.BlogDetailViewHolder;
import com.prirara.tribe.android.module.blogdetail.item.BlogDividerItem;

/**
 * 描述：详情内容尾部
 */
public class ContentFooterAdapterItem extends ContentAdapterItem<BlogDividerItem> {

    public ContentFooterAdapterItem(BlogDetailView detailListener) {
        super(detailListener);
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return createFooterHolder(layoutInflater, viewGroup);
    }

    protected BlogDetailViewHolder createFooterHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // attachToParent is false because the list adds the row itself; the parent is passed only
        // so the inflater can resolve layout params.
        ViewDataBinding binding = DataBindingUtil.inflate(layoutInflater,
                R.layout.item_blog_content_footer,
                viewGroup, false);
        BlogDetailViewHolder holder = new BlogDetailViewHolder(binding);
        return holder;
    }

    @Override
    protected void bindViewHolder(RecyclerView.ViewHolder holder, BlogDividerItem data) {
        bindFooter((BlogDetailViewHolder) holder, data);
    }

    /**
     * An empty hook, since the layout needs no data; a subclass can override it to fill the footer
     * from the BlogDividerItem.
     */
    protected void bindFooter(BlogDetailViewHolder holder, BlogDividerItem data) {

    }
}
