/*
 * Listens on the comment dialog opened by PersonalCommentFragment; when a comment is saved, it
 * passes the returned Checkin to the fragment's showRewardDialog.
 */
package com.prirara.tribe.android.module.personal;

import com.prirara.tribe.android.model.entity.Checkin;
import com.prirara.tribe.android.module.comment.TribeBaseFragment;

final class ReplyCallback implements TribeBaseFragment.CommentListener {
  private final PersonalCommentFragment fragment;

  private ReplyCallback(PersonalCommentFragment fragment) {
    this.fragment = fragment;
  }

  public static TribeBaseFragment.CommentListener create(PersonalCommentFragment fragment) {
    return new ReplyCallback(fragment);
  }

  @Override public void onCommentSaved(Checkin checkin) {
    fragment.showRewardDialog(checkin);
  }
}
