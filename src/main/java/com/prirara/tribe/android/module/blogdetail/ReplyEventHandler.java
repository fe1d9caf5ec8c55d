package com.prirara.tribe.android.module.blogdetail;

import com.prirara.tribe.android.util.ImageUtils;
import com.prirara.tribe.android.util.dialog.BottomListDialog;

/**
 * Binds a tap on the image action sheet to the blog detail activity and the image url and title
 * it was created for.
 */
final class ReplyEventHandler implements BottomListDialog.OnItemClickListener {

    private final BlogDetailActivity activity;
    private final String blogId;
    private final String replyId;

    private ReplyEventHandler(BlogDetailActivity activity, String blogId, String replyId){
        this.activity = activity;
        this.blogId = blogId;
        this.replyId = replyId;
    }

    public static BottomListDialog.OnItemClickListener create(BlogDetailActivity activity, String blogId, String replyId){
        return new ReplyEventHandler(activity, blogId, replyId);
    }

    @Override
    public void onItemClick(int resultCode, String content) {
        // Counterpart of ReplyEventListener: the one row saves the image.
        if (resultCode == 0) {
            ImageUtils.downloadImage(activity, blogId, replyId);
        }
    }
}
