/*
 * Binds a BlogTagItem into a keyword row whose inner RecyclerView lays out its entries with a
 * row-direction FlexboxLayoutManager. Holder creation builds the inner list and its
 * BlogDetailHeaderViewModel adapter once. Each bind then only recolors the divider and label and
 * passes the item to that same view model, so the nested adapter is reused across rebinds.
 */
package com.prirara.tribe.android.module.blogdetail.adapter;

import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.databinding.BlogKeywordsItemBinder;
import com.prirara.tribe.android.module.blogdetail.BlogDetailHeaderHolder;
import com.prirara.tribe.android.module.blogdetail.BlogDetailView;
import com.prirara.tribe.android.module.blogdetail.item.BlogTagItem;
import com.prirara.tribe.android.module.blogdetail.viewmodel.BlogDetailHeaderViewModel;
import com.prirara.tribe.android.util.AppUtils;
import com.prirara.tribe.android.util.ScreenUtil;

public class BlogKeywordsAdapter extends BlogDetailBaseAdapter<BlogTagItem, BlogDetailHeaderHolder> {

    public BlogKeywordsAdapter(BlogDetailView callback) {
        super(callback);
    }

    @Override
    protected BlogDetailHeaderHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return createKeywordsHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(BlogDetailHeaderHolder holder, BlogTagItem item) {
        bindKeywords(holder, item);
    }

    /**
     * Runs once per holder, so the layout manager and the nested adapter are not rebuilt when the
     * row is recycled.
     */
    protected BlogDetailHeaderHolder createKeywordsHolder(LayoutInflater inflater, ViewGroup parent) {
        FlexboxLayoutManager layoutManager;
        BlogKeywordsItemBinder binding = DataBindingUtil.inflate(inflater, R.layout.item_blog_keywords, parent, false);
        // keywords
        layoutManager = new FlexboxLayoutManager(binding.getRoot().getContext(), FlexDirection.ROW, ScreenUtil.dp2px(10));
        binding.keywordList.setLayoutManager(layoutManager);
        // The view model also serves as the inner list's adapter. It is stored in the holder,
        // which is how bindKeywords reaches it later.
        final BlogDetailHeaderViewModel viewModel = new BlogDetailHeaderViewModel(callback);
        binding.keywordList.setAdapter(viewModel);
        return new BlogDetailHeaderHolder<>(binding, viewModel);
    }

    protected void bindKeywords(BlogDetailHeaderHolder holder, BlogTagItem item) {
        BlogKeywordsItemBinder binding = (BlogKeywordsItemBinder) holder.binding;

        // A null or zero-length background selects the default palette. Any non-empty value
        // switches the divider and label to the with_bg colors.
        boolean darkTheme = TextUtils.isEmpty(item.background);
        binding.divider.setBackgroundColor(AppUtils.getColor(darkTheme ? R.color.detail_divider_line
                : R.color.detail_divider_line_with_bg));
        binding.label.setTextColor(AppUtils.getColor(darkTheme ? R.color.detail_text_block_label
                : R.color.detail_text_block_label_with_bg));

        holder.viewModel.setBlogDetail(item);
    }
}
