/*
 * Handles the bottom sheet built in PersonalCommentFragment.showPraise, holding the image URL and
 * the file name until an option is chosen.
 */
package com.prirara.tribe.android.module.personal;

import com.prirara.tribe.android.module.base.BaseActivity;
import com.prirara.tribe.android.util.ImageUtils;
import com.prirara.tribe.android.util.dialog.BottomListDialog;

final class SaveImageOptionCallback implements BottomListDialog.OnItemClickListener {
  private final PersonalCommentFragment fragment;

  private final String imageUrl;

  private final String fileName;

  private SaveImageOptionCallback(PersonalCommentFragment fragment, String imageUrl,
      String fileName) {
    this.fragment = fragment;
    this.imageUrl = imageUrl;
    this.fileName = fileName;
  }

  public static BottomListDialog.OnItemClickListener create(PersonalCommentFragment fragment, String imageUrl,
      String fileName) {
    return new SaveImageOptionCallback(fragment, imageUrl, fileName);
  }

  @Override public void onItemClick(int which, String item) {
    // Only index 0, the save option, acts: it downloads the image through ImageUtils, and does
    // nothing when the fragment is not attached to a BaseActivity, for example when the activity
    // is null after detachment.
    switch (which) {
      case (0) : {
        if (fragment.getActivity() instanceof BaseActivity)
          ImageUtils.downloadImage((BaseActivity) fragment.getActivity(),imageUrl,fileName);
         break;
      }
    }
  }
}
