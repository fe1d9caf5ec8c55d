/*
 * Binds a BlogCommentCountItem into the comment section header, which holds a count line, a write
 * button and an empty-state hint. Holder creation only inflates the layout. Each bind sets the
 * hint's visibility from the item's comment list and picks grey or white styling from the
 * background field.
 */
package com.prirara.tribe.android.module.blogdetail.adapter;

import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.databinding.BlogWriteCommentItemBinder;
import com.prirara.tribe.android.module.blogdetail.BlogDetailView;
import com.prirara.tribe.android.module.blogdetail.BlogDetailViewHolder;
import com.prirara.tribe.android.module.blogdetail.item.BlogCommentCountItem;
import com.prirara.tribe.android.util.AppUtils;
import com.prirara.tribe.android.util.CollectionUtils;

public class BlogWriteCommentAdapter extends BlogDetailBaseAdapter<BlogCommentCountItem, BlogDetailViewHolder> {

    public BlogWriteCommentAdapter(BlogDetailView callback) {
        super(callback);
    }

    @Override
    protected BlogDetailViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return createWriteCommentHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(BlogDetailViewHolder holder, BlogCommentCountItem item) {
        bindWriteComment(holder, item);
    }

    protected BlogDetailViewHolder createWriteCommentHolder(LayoutInflater inflater, ViewGroup parent) {
        return new BlogDetailViewHolder<>(DataBindingUtil.inflate(inflater, R.layout.item_blog_write_comment, parent, false));
    }

    protected void bindWriteComment(BlogDetailViewHolder holder, BlogCommentCountItem item) {
        BlogWriteCommentItemBinder binding = (BlogWriteCommentItemBinder) holder.binding;
        // The hint shows when CollectionUtils reports commentList empty, independent of
        // item.count, so the hint and the count text can come from different data.
        binding.emptyHint.setVisibility(CollectionUtils.isEmpty(item.commentList) ? View.VISIBLE : View.GONE);
        // The count is formatted into the blog_comment string resource through the application
        // context, not the view's context.
        binding.commentCount.setText(MagicTribeApplication.getContext().getString(R.string.blog_comment, item.count));
        // A null or empty background gives grey text and the ic_no_attention icon; any background
        // gives white text and the white icon. Passing 0 for top, right and bottom leaves the
        // button with only a left drawable.
        if (TextUtils.isEmpty(item.background)) {
            binding.commentCount.setTextColor(AppUtils.getColor(R.color.color_888888));
            binding.writeButton.setTextColor(AppUtils.getColor(R.color.color_999999));
            binding.writeButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_no_attention, 0, 0, 0);
        } else {
            binding.commentCount.setTextColor(AppUtils.getColor(android.R.color.white));
            binding.writeButton.setTextColor(AppUtils.getColor(android.R.color.white));
            binding.writeButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_no_attention_white, 0, 0, 0);
        }
    }
}
