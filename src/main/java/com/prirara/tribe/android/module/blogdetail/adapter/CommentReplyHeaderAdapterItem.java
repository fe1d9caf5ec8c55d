/*
 * Builds the expanded form of a main comment row. It differs from the plain comment header only in
 * the layout it inflates, item_blog_comment_reply_header, and in its holder type. The avatar,
 * nickname, like and divider views go to the same CommentHeaderHolder constructor, so anything
 * that binds a CommentHeaderHolder works for both rows.
 */
package com.prirara.tribe.android.module.blogdetail.adapter;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.databinding.BlogCommentReplyHeaderItemBinder;
import com.prirara.tribe.android.module.blogdetail.BlogDetailView;

/**
 * 描述：主评论内容展开
 */
public class CommentReplyHeaderAdapterItem extends CommentAdapterItem<CommentAdapterItem.CommentHeaderHolder> {

    public CommentReplyHeaderAdapterItem(BlogDetailView detailListener) {
        super(detailListener);
    }

    @Override
    protected CommentHeaderHolder createCommentViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return createHeaderHolder(layoutInflater, viewGroup);
    }

    /**
     * Returns the narrower holder type; createCommentViewHolder widens it to CommentHeaderHolder
     * for the base class.
     */
    protected CommentReplyHeaderViewHolder createHeaderHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        BlogCommentReplyHeaderItemBinder binder =
                (BlogCommentReplyHeaderItemBinder) DataBindingUtil.inflate(layoutInflater,
                        R.layout.item_blog_comment_reply_header,
                        viewGroup, true);
        View rootView = binder.getRoot();
        return new CommentReplyHeaderViewHolder(rootView, //
                binder.icHead, //
                binder.tvNick, //
                binder.cbFabulous, //
                binder.vDivider);

    }

    /**
     * Adds no behaviour; it gives this layout a holder class of its own.
     */
    static class CommentReplyHeaderViewHolder extends CommentAdapterItem.CommentHeaderHolder {

        CommentReplyHeaderViewHolder(View itemView,
                                     ImageView ic_head,
                                     TextView tv_nick,
                                     ImageView cb_fabulous,
                                     View v_divider) {
            super(itemView, ic_head, tv_nick, cb_fabulous, v_divider);
        }

    }
}
