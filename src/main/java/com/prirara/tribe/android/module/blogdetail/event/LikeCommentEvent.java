package com.prirara.tribe.android.module.blogdetail.event;

import com.prirara.tribe.android.model.entity.BlogComment;

/**
 * Posted on the bus once the current user has liked a comment; the comment carries its new liked
 * flag and count.
 */
public class LikeCommentEvent {

    public final BlogComment comment;

    /**
     * Holds the given comment itself, so later changes to that object show through the event.
     */
    public LikeCommentEvent(BlogComment comment) {
        this.comment = comment;
    }
}
