/*
 * Carries a locally built comment that SubmitResultConsumer posts on the EventBus after a
 * successful submission.
 */
package com.prirara.tribe.android.module.writecomment.event;

import com.prirara.tribe.android.model.entity.BlogComment;

public class CommentCreatedEvent {

    public final BlogComment comment;

    public CommentCreatedEvent(BlogComment comment) {
        this.comment = comment;
    }
}
