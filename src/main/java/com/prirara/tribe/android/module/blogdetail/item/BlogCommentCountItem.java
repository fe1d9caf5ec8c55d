package com.prirara.tribe.android.module.blogdetail.item;

import com.prirara.tribe.android.model.entity.BlogComment;

import java.util.List;

/**
 * The row above the comments: their count and the button to write one. A list holds at most one
 * such row, so any two are equal: indexOf(new BlogCommentCountItem()) finds it.
 */
public class BlogCommentCountItem {

    public List<BlogComment> commentList;

    public int count;

    /**
     * The post's cover image; empty selects the plain palette.
     */
    public String background;

    /**
     * Equality ignores every field, so a lookup matches the count row whatever its count or
     * comments.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof BlogCommentCountItem;
    }

    /**
     * A constant hash keeps hashCode consistent with equals.
     */
    @Override
    public int hashCode() {
        return BlogCommentCountItem.class.hashCode();
    }
}
