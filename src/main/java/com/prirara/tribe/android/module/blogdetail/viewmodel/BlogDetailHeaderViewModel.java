/*
 * Adapter for the keyword tags of a post. setBlogDetail swaps in the tag item and refreshes the
 * list. Each keyword row shows the trimmed keyword with line breaks and tabs removed, styled for
 * either a plain-text post or a post with a background. A throttled tap sends the raw keyword to
 * the screen listener through KeywordClickConsumer.
 */
package com.prirara.tribe.android.module.blogdetail.viewmodel;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.databinding.BlogKeywordTagItemBinder;
import com.prirara.tribe.android.module.blogdetail.BlogDetailView;
import com.prirara.tribe.android.module.blogdetail.item.BlogTagItem;
import com.prirara.tribe.android.util.AppUtils;
import com.prirara.tribe.android.util.rx.ClickThrottle;

public class BlogDetailHeaderViewModel extends RecyclerView.Adapter {
    /**
     * Package-visible so that KeywordClickConsumer can call it.
     */
    BlogDetailView listener;
    private BlogTagItem blogDetail;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((KeywordViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
        return inflateHolder(group, viewType);
    }

    public BlogDetailHeaderViewModel(BlogDetailView listener) {
        this.listener = listener;
    }

    public void setBlogDetail(BlogTagItem blogDetail) {
        this.blogDetail = blogDetail;
        notifyDataSetChanged();
    }

    public KeywordViewHolder inflateHolder(ViewGroup group, int viewType) {
        BlogKeywordTagItemBinder binder = DataBindingUtil.inflate(LayoutInflater.from(group.getContext()),
                R.layout.item_item_blog_keyword, group, false);
        KeywordViewHolder holder = new KeywordViewHolder(binder);
        return holder;
    }

    public void bindHolder(KeywordViewHolder holder, int position) {
        BlogKeywordTagItemBinder binder = holder.binding;
        String keyword = getKeyword(position);

        // Uses the same plain-text test as the header, so an empty background picks the dark tag
        // style.
        final boolean isPureText = TextUtils.isEmpty(blogDetail.background);

        // This only affects the displayed text. trim runs first, then every newline, carriage
        // return and tab is removed, so "  news\n" shows as "news" and "a\tb" shows as "ab". The
        // click handler still receives the untouched keyword.
        binder.tvKeyword.setText(keyword.trim().replaceAll("\\n|\\r|\\t", ""));
        binder.tvKeyword.setTextColor(AppUtils.getColor(isPureText ? R.color.detail_text_keyword : R.color.detail_text_keyword_with_bg));
        binder.tvKeyword.setBackgroundResource(isPureText ? R.drawable.sel_bg_detail_keyword : R.drawable.sel_bg_detail_keyword_with_bg);
        ClickThrottle.clicks(binder.getRoot()).subscribe(KeywordClickConsumer.create(this, keyword));
    }

    private String getKeyword(int position) {
        return blogDetail.keywords.get(position);
    }

    @Override
    public int getItemCount() {
        // With no tag item there are zero rows, so bindHolder and getKeyword run only after
        // setBlogDetail has been given a non-null item.
        return blogDetail == null ? 0 : blogDetail.keywords.size();
    }

    static class KeywordViewHolder extends RecyclerView.ViewHolder {
        final BlogKeywordTagItemBinder binding;

        KeywordViewHolder(BlogKeywordTagItemBinder binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
