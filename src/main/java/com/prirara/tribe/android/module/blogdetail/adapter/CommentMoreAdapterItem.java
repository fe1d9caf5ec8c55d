/*
 * Renders the fold row under a comment: it shows the total reply count and, when tapped, asks the
 * detail view to show replies for that comment. The BlogDetailView given to the constructor is
 * passed into each holder. The holder's click subscription reads its bound BlogCommentFoldItem at
 * tap time.
 */
package com.prirara.tribe.android.module.blogdetail.adapter;

import android.databinding.ViewDataBinding;

import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.databinding.BlogCommentMoreItemBinder;
import com.prirara.tribe.android.module.base.adapter.BaseRecyclerAdapter;
import com.prirara.tribe.android.module.blogdetail.BlogDetailView;
import com.prirara.tribe.android.module.blogdetail.item.BlogCommentFoldItem;
import com.prirara.tribe.android.util.AppUtils;
import com.prirara.tribe.android.util.rx.ClickThrottle;

/**
 * 描述：评论总数，点击展开
 */
public class CommentMoreAdapterItem extends BaseRecyclerAdapter<ViewDataBinding, BlogCommentFoldItem, CommentMoreAdapterItem.CommentMoreViewHolder> {

    private final BlogDetailView detailListener;

    public CommentMoreAdapterItem(BlogDetailView detailListener) {
        this.detailListener = detailListener;
    }

    protected CommentMoreViewHolder createHolder(BlogCommentMoreItemBinder binder) {
        return new CommentMoreViewHolder(binder, detailListener);
    }

    @Override
    protected CommentMoreViewHolder newViewHolder(ViewDataBinding binding) {
        return createHolder((BlogCommentMoreItemBinder) binding);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_blog_comment_more;
    }

    static class CommentMoreViewHolder extends BaseViewHolder<ViewDataBinding, BlogCommentFoldItem> {

        protected CommentMoreViewHolder(BlogCommentMoreItemBinder binding, BlogDetailView detailListener) {
            super(binding);

            // Set up once per holder. mItem is read when the row is tapped, so the click acts on
            // whichever fold item was bound last.
            ClickThrottle.clicks(((BlogCommentMoreItemBinder) binding).tvMore) //
                    .subscribe(v -> detailListener.showReplyComment(mItem.comment));
        }

        @Override
        public void bindItemData(BlogCommentFoldItem item) {
            bindFooter(item);
        }

        /**
         * The text fills total_comment_count_template with item.totalCount, so a count of 12 puts
         * 12 into that template. plainDivider true picks comment_divider_line and false picks
         * comment_divider_line_with_bg. Both branches set a color, so a recycled row never keeps
         * the previous one.
         */
        public void bindFooter(BlogCommentFoldItem item) {
            ((BlogCommentMoreItemBinder) binding).tvMore.setText(AppUtils.getString(R.string.total_comment_count_template, item.totalCount));
            ((BlogCommentMoreItemBinder) binding).vDivider.setBackgroundColor(AppUtils.getColor(item.plainDivider ? R.color.comment_divider_line :
                    R.color.comment_divider_line_with_bg));
        }
    }
}
