package com.prirara.tribe.android.module.blogdetail;

import com.prirara.tribe.android.util.dialog.BottomListDialog;

/**
 * Binds a tap on the image action sheet to the activity and the image url and title it was created
 * for.
 */
final class ReplyEventListener implements BottomListDialog.OnItemClickListener {

    private final AllReplyActivity activity;
    private final String blogId;
    private final String replyId;

    private ReplyEventListener(AllReplyActivity activity, String blogId, String replyId){
        this.activity = activity;
        this.blogId = blogId;
        this.replyId = replyId;
    }

    public static BottomListDialog.OnItemClickListener create(AllReplyActivity activity, String blogId, String replyId){
        return new ReplyEventListener(activity, blogId, replyId);
    }

    @Override
    public void onItemClick(int resultCode, String content) {
        // Forwards to a static handler on AllReplyActivity, passing the captured url and title
        // along with the tapped row and its text.
        AllReplyActivity.onSaveDialogItemCall(activity,blogId, replyId, resultCode, content);
    }
}
