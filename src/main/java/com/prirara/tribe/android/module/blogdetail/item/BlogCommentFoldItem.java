package com.prirara.tribe.android.module.blogdetail.item;

import com.prirara.tribe.android.model.entity.BlogComment;

/**
 * Stands for the replies of a comment that the list leaves out; a tap opens all of them.
 */
public class BlogCommentFoldItem {

    /**
     * The top-level comment whose replies are folded.
     */
    public BlogComment comment;

    /**
     * How many replies the comment has in all.
     */
    public int totalCount;

    public boolean plainDivider;
}
