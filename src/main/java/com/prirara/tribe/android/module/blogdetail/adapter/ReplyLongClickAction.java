/*
 * Long-press callback for a comment's content-block grid. It forwards one displayable image, with
 * the commenter's nickname, to showPraise.
 */
package com.prirara.tribe.android.module.blogdetail.adapter;

import com.prirara.tribe.android.model.entity.BlogComment;
import com.prirara.tribe.android.model.entity.BlogContentBlock;
import com.prirara.tribe.android.module.blogdetail.BlogDetailMapper;
import com.prirara.tribe.android.util.scroll.ItemCallback;

import java.util.List;

final class ReplyLongClickAction implements ItemCallback {

    private final CommentAdapterItem adapter;
    private final List list;
    private final BlogComment comment;

    private ReplyLongClickAction(CommentAdapterItem adapter, List list, BlogComment comment) {
        this.adapter = adapter;
        this.list = list;
        this.comment = comment;
    }

    public static ItemCallback create(CommentAdapterItem adapter, List list, BlogComment comment) {
        return new ReplyLongClickAction(adapter, list, comment);
    }

    @Override
    public void onItem(int position, Object data) {
        // position indexes the block list captured at bind time, and data is ignored. A long-press
        // on a block that is not a displayable image makes no call. Unlike the tap handler, this
        // passes only this block's data, not the whole image list.
        BlogContentBlock image = (BlogContentBlock) list.get(position);
        if (BlogDetailMapper.isDisplayableImage(image)) {
            adapter.callback.showPraise(image.data, comment.user.nickname);
        }
    }
}
