/*
 * Handles a successful comment submission: the server's CommentResult goes to the view, then a
 * local BlogComment built from the request is posted on the EventBus as a CommentCreatedEvent.
 */
package com.prirara.tribe.android.module.writecomment.contract.impl;

import com.prirara.tribe.android.model.api.CommentResult;
import com.prirara.tribe.android.model.api.CommentRequest;
import com.prirara.tribe.android.model.entity.BlogComment;
import com.prirara.tribe.android.module.writecomment.event.CommentCreatedEvent;
import com.prirara.tribe.android.util.EventBus;
import com.prirara.tribe.android.util.SessionManager;

import io.reactivex.functions.Consumer;

import java.util.Date;

final class SubmitResultConsumer implements Consumer {

    private final WriteCommentPresenterImpl presenter;
    private final CommentRequest request;

    private SubmitResultConsumer(WriteCommentPresenterImpl presenter, CommentRequest request) {
        this.presenter = presenter;
        this.request = request;
    }

    @Override public void accept(Object o) throws Exception {
        presenter.view.setItems((CommentResult) o);

        // The comment is built from the current user, the present time, the parent's id (null for
        // a top-level comment), the post id and the same content blocks that were sent, with text
        // first and then the uploaded image URLs.
        BlogComment comment =
                new BlogComment(SessionManager.getCurrentUser(), new Date(), null, presenter.parentComment != null ? presenter.parentComment.id : null, presenter.postId, request.contents);
        EventBus.getBus().post(new CommentCreatedEvent(comment));
    }

    public static Consumer create(WriteCommentPresenterImpl presenter, CommentRequest request) {
        return new SubmitResultConsumer(presenter, request);
    }
}
