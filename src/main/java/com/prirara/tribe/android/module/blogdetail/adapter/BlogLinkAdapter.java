/*
 * Binds a BlogSummaryItem into a link row with a fixed title, the item's summary as the link text,
 * and a throttled click on the whole row.
 */
package com.prirara.tribe.android.module.blogdetail.adapter;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.databinding.BlogLinkItemBinder;
import com.prirara.tribe.android.module.blogdetail.BlogDetailView;
import com.prirara.tribe.android.module.blogdetail.BlogDetailViewHolder;
import com.prirara.tribe.android.module.blogdetail.item.BlogSummaryItem;
import com.prirara.tribe.android.util.rx.ClickThrottle;

public class BlogLinkAdapter extends BlogDetailBaseAdapter<BlogSummaryItem, BlogDetailViewHolder> {

    public BlogLinkAdapter(BlogDetailView callback) {
        super(callback);
    }

    @Override
    protected BlogDetailViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return createLinkHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(BlogDetailViewHolder holder, BlogSummaryItem item) {
        bindLink(holder, item);
    }

    protected BlogDetailViewHolder createLinkHolder(LayoutInflater inflater, ViewGroup parent) {
        return new BlogDetailViewHolder<>(DataBindingUtil.inflate(inflater, R.layout.item_blog_link, parent, false));
    }

    protected void bindLink(BlogDetailViewHolder holder, BlogSummaryItem item) {
        BlogLinkItemBinder binding = (BlogLinkItemBinder) holder.binding;
        // The title is a fixed string and does not come from the item.
        binding.title.setText("\u7ad9\u5916\u94fe\u63a5");
        binding.linkText.setText(item.summary);
        // Each bind adds a new throttled subscription on the root. LinkClickAction casts callback
        // to BlogContentListener and calls openAuthorPage, so the BlogDetailView given to this
        // adapter must also implement that interface; otherwise a click throws ClassCastException.
        ClickThrottle.clicks(binding.getRoot()).subscribe(LinkClickAction.create(this));
    }
}
