/*
 * Adapts the fragment's comment-saved callback to the activity captured by create. The Checkin
 * received for the saved comment goes straight to showRewardDialog without being inspected.
 */
package com.prirara.tribe.android.module.blogdetail;

import com.prirara.tribe.android.model.entity.Checkin;
import com.prirara.tribe.android.module.comment.TribeBaseFragment;

/**
 * Shows the reward a saved comment earned on the activity.
 */
final class ItemListener implements TribeBaseFragment.CommentListener {

    private final BlogDetailActivity activity;

    private ItemListener(BlogDetailActivity activity){
        this.activity = activity;
    }

    public static TribeBaseFragment.CommentListener create(BlogDetailActivity activity){
        return new ItemListener(activity);
    }

    @Override
    public void onCommentSaved(Checkin checkin) {
        activity.showRewardDialog(checkin);
    }
}
