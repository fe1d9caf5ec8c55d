package com.prirara.tribe.android.module.blogdetail;

import com.prirara.tribe.android.model.entity.Checkin;
import com.prirara.tribe.android.module.comment.TribeBaseFragment;

/**
 * Adapts the fragment's CheckinListener callback onto AllReplyActivity.onCheckin.
 */
final class AllReplyReplyListener implements TribeBaseFragment.CommentListener {

    private final AllReplyActivity activity;

    private AllReplyReplyListener(AllReplyActivity activity) {
        this.activity = activity;
    }

    public static TribeBaseFragment.CommentListener create(AllReplyActivity activity) {
        return new AllReplyReplyListener(activity);
    }

    @Override
    public void onCommentSaved(Checkin checkin) {
        activity.onCheckin(checkin);
    }
}
