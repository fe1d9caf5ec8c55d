/*
 * Implements TribeBaseFragment.CommentListener for AllReplyActivity. When a comment is saved, the
 * Checkin it produced goes straight to the captured activity's showRewardDialog. The listener
 * keeps a reference to the activity for as long as it lives.
 */
package com.prirara.tribe.android.module.blogdetail;

import com.prirara.tribe.android.model.entity.Checkin;
import com.prirara.tribe.android.module.comment.TribeBaseFragment;

/**
 * Shows the reward a saved reply earned, through AllReplyActivity.showRewardDialog.
 */
final class AllReplyReplyListener implements TribeBaseFragment.CommentListener {

    private final AllReplyActivity activity;

    private AllReplyReplyListener(AllReplyActivity activity) {
        this.activity = activity;
    }

    /**
     * The constructor is private, so the listener is only reachable through this factory, typed as
     * the interface.
     */
    public static TribeBaseFragment.CommentListener create(AllReplyActivity activity) {
        return new AllReplyReplyListener(activity);
    }

    @Override
    public void onCommentSaved(Checkin checkin) {
        activity.showRewardDialog(checkin);
    }
}
