/*
 * Tap callback for a comment's content-block grid. It turns a tap on an image into a viewer
 * request that lists every displayable image of that comment.
 */
package com.prirara.tribe.android.module.blogdetail.adapter;

import com.prirara.tribe.android.model.entity.BlogComment;
import com.prirara.tribe.android.model.entity.BlogContentBlock;
import com.prirara.tribe.android.module.blogdetail.BlogDetailMapper;
import com.prirara.tribe.android.util.scroll.ItemCallback;

import java.util.ArrayList;
import java.util.List;

final class ReplyClickAction implements ItemCallback {

    private final CommentAdapterItem adapter;
    private final List list;
    private final BlogComment comment;

    private ReplyClickAction(CommentAdapterItem adapter, List list, BlogComment comment) {
        this.adapter = adapter;
        this.list = list;
        this.comment = comment;
    }

    public static ItemCallback create(CommentAdapterItem adapter, List list, BlogComment comment) {
        return new ReplyClickAction(adapter, list, comment);
    }

    @Override
    public void onItem(int position, Object data) {
        // position indexes the captured block list, and data is ignored; taps on blocks that are
        // not displayable images do nothing. Example: for blocks [image a, text, image b], a tap
        // at 2 yields images [a, b] and index 1. If two images share the same data, indexOf
        // returns the first match.
        BlogContentBlock image = (BlogContentBlock) list.get(position);
        if (BlogDetailMapper.isDisplayableImage(image)) {
            ArrayList<String> images = new ArrayList<>();
            for (Object o : list) {
                BlogContentBlock contentBlock = (BlogContentBlock) o;
                if (BlogDetailMapper.isDisplayableImage(contentBlock)) {
                    images.add(contentBlock.data);
                }
            }
            adapter.callback.showReplies(images, images.indexOf(image.data), comment.user.nickname);
        }
    }
}
