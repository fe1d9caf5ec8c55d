/*
 * Binds a BlogFooterItem into a separator block between sections. There is no click handling.
 * Binding only recolors the separator and shows or hides two background views, depending on
 * whether the item carries a background.
 */
package com.prirara.tribe.android.module.blogdetail.adapter;

import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.databinding.BlogSeparateItemBinder;
import com.prirara.tribe.android.module.blogdetail.BlogDetailView;
import com.prirara.tribe.android.module.blogdetail.BlogDetailViewHolder;
import com.prirara.tribe.android.module.blogdetail.item.BlogFooterItem;
import com.prirara.tribe.android.util.AppUtils;

public class BlogSeparateAdapter extends BlogDetailBaseAdapter<BlogFooterItem, BlogDetailViewHolder> {

    public BlogSeparateAdapter(BlogDetailView callback) {
        super(callback);
    }

    @Override
    protected BlogDetailViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return createSeparateHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(BlogDetailViewHolder holder, BlogFooterItem item) {
        bindSeparate(holder, item);
    }

    protected BlogDetailViewHolder createSeparateHolder(LayoutInflater inflater, ViewGroup parent) {
        return new BlogDetailViewHolder<>(DataBindingUtil.inflate(inflater, R.layout.item_blog_separate, parent, false));
    }

    protected void bindSeparate(BlogDetailViewHolder holder, BlogFooterItem item) {
        BlogSeparateItemBinder binding = (BlogSeparateItemBinder) holder.binding;
        // TextUtils.isEmpty treats both null and zero length as no background. That selects the
        // default block color and hides backgroundView and backgroundSpace.
        boolean darkTheme = TextUtils.isEmpty(item.background);
        binding.separator.setBackgroundColor(AppUtils.getColor(darkTheme ? R.color.detail_divider_block
                : R.color.detail_divider_block_with_bg));
        // Both background views are toggled together. With a background they become VISIBLE and
        // take layout space; GONE removes them from layout entirely.
        binding.backgroundView.setVisibility(darkTheme ? View.GONE : View.VISIBLE);
        binding.backgroundSpace.setVisibility(darkTheme ? View.GONE : View.VISIBLE);
    }
}
