package com.prirara.tribe.android.module.blogdetail;

import com.prirara.tribe.android.util.reply.ReplyHelper;

/**
 * Binds a reply result to the activity and the blog and reply ids it was created for.
 */
final class ReplyEventListener implements ReplyHelper.ResultCallback {

    private final AllReplyActivity activity;
    private final String blogId;
    private final String replyId;

    private ReplyEventListener(AllReplyActivity activity, String blogId, String replyId){
        this.activity = activity;
        this.blogId = blogId;
        this.replyId = replyId;
    }

    public static ReplyHelper.ResultCallback create(AllReplyActivity activity, String blogId, String replyId){
        return new ReplyEventListener(activity, blogId, replyId);
    }

    @Override
    public void onResult(int resultCode, String content) {
        // Forwards to a static handler on AllReplyActivity, passing the captured blog and reply
        // ids along with the result code and content.
        AllReplyActivity.onReplyResult(activity,blogId, replyId, resultCode, content);
    }
}
