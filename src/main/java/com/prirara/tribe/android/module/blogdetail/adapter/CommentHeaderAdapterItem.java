/*
 * Supplies the row for a main comment in the blog detail list. createCommentViewHolder is the base
 * class's hook: it inflates item_blog_comment_header and hands that layout's avatar, nickname,
 * like and divider views to a CommentHeaderHolder. The reply-header item does the same with its
 * own layout.
 */
package com.prirara.tribe.android.module.blogdetail.adapter;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.databinding.BlogCommentHeaderItemBinder;
import com.prirara.tribe.android.module.blogdetail.BlogDetailView;

/**
 * 描述：主评论内容
 */
public class CommentHeaderAdapterItem extends CommentAdapterItem<CommentAdapterItem.CommentHeaderHolder> {

    public CommentHeaderAdapterItem(BlogDetailView detailListener) {
        super(detailListener);
    }

    @Override
    protected CommentHeaderHolder createCommentViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return createHeaderHolder(layoutInflater, viewGroup);
    }

    /**
     * The binding's root becomes the holder's itemView. The four child views are passed in the
     * order the CommentHeaderHolder constructor takes them: avatar, nickname, like toggle,
     * divider.
     */
    protected CommentHeaderViewHolder createHeaderHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        BlogCommentHeaderItemBinder binder =
                (BlogCommentHeaderItemBinder) DataBindingUtil.inflate(layoutInflater,
                        R.layout.item_blog_comment_header,
                        viewGroup, true);
        View rootView = binder.getRoot();
        return new CommentHeaderViewHolder(rootView, //
                binder.icHead, //
                binder.tvNick, //
                binder.cbFabulous, //
                binder.vDivider);

    }

    /**
     * Adds nothing to CommentHeaderHolder; it only gives this layout's holder a type of its own.
     */
    static class CommentHeaderViewHolder extends CommentHeaderHolder {

        CommentHeaderViewHolder(View itemView,
                                ImageView ic_head,
                                TextView tv_nick,
                                ImageView cb_fabulous,
                                View v_divider) {
            super(itemView, ic_head, tv_nick, cb_fabulous, v_divider);
        }

    }
}
