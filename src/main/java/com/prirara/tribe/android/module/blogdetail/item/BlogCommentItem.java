package com.prirara.tribe.android.module.blogdetail.item;

import android.support.annotation.NonNull;

import com.prirara.tribe.android.model.entity.BlogComment;
import com.prirara.tribe.android.model.entity.Person;

/**
 * A comment as a row of a comment list. A top-level comment has no replyToUser; a reply holds the
 * author of the comment it answers and the id of the top-level comment of its thread. Rows sort as
 * their comments do.
 */
public class BlogCommentItem implements Comparable<BlogCommentItem> {

    public final BlogComment comment;

    public final Person replyToUser;

    public final String parentCommentId;

    /**
     * True for the plain palette.
     */
    public final boolean darkTheme;

    /**
     * True for the row that shows no divider.
     */
    public final boolean lastItem;

    /**
     * True to show the whole text, false to show it collapsible.
     */
    public final boolean fullText;

    /**
     * Builds a row with fullText false, so the text is shown collapsible.
     */
    public BlogCommentItem(BlogComment comment, Person replyToUser, String parentCommentId,
                           boolean darkTheme, boolean lastItem) {
        this(comment, replyToUser, parentCommentId, darkTheme, lastItem, false);
    }

    public BlogCommentItem(BlogComment comment, Person replyToUser, String parentCommentId,
                           boolean darkTheme, boolean lastItem, boolean fullText) {
        this.comment = comment;
        this.replyToUser = replyToUser;
        this.parentCommentId = parentCommentId;
        this.darkTheme = darkTheme;
        this.lastItem = lastItem;
        this.fullText = fullText;
    }

    /**
     * Orders by the comments alone, and both rows must hold a comment. The reply target, palette
     * and flags never change the order, and rows with equal comments compare as 0.
     */
    @Override
    public int compareTo(@NonNull BlogCommentItem other) {
        return comment.compareTo(other.comment);
    }
}
