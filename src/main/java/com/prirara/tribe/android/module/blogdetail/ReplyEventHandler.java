package com.prirara.tribe.android.module.blogdetail;

import com.prirara.tribe.android.util.reply.ReplyHelper;

/**
 * Binds a reply result to the blog detail activity and the blog and reply ids it was created for.
 */
final class ReplyEventHandler implements ReplyHelper.ResultCallback {

    private final BlogDetailActivity activity;
    private final String blogId;
    private final String replyId;

    private ReplyEventHandler(BlogDetailActivity activity, String blogId, String replyId){
        this.activity = activity;
        this.blogId = blogId;
        this.replyId = replyId;
    }

    public static ReplyHelper.ResultCallback create(BlogDetailActivity activity, String blogId, String replyId){
        return new ReplyEventHandler(activity, blogId, replyId);
    }

    @Override
    public void onResult(int resultCode, String content) {
        // Counterpart of ReplyEventListener, but it calls BlogDetailActivity's handler instead.
        BlogDetailActivity.onReplyResult(activity, blogId, replyId, resultCode, content);
    }
}
