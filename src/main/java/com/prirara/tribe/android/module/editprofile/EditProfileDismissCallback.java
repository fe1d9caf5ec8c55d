/*
 * Binds an EditProfileActivity to the highlight library's OnLayoutCallback, so once the highlight
 * layout has been laid out, the activity's static showAvatarGuide runs for it. Instances come only
 * from of(), since the constructor is private.
 */
package com.prirara.tribe.android.module.editprofile;

/**
 * Dismiss callback that, when onLayouted fires, calls EditProfileActivity.showAvatarGuide.
 */
final class EditProfileDismissCallback implements zhy.com.highlight.interfaces.HighLightInterface.OnLayoutCallback
{
  private final EditProfileActivity activity;

  private EditProfileDismissCallback( EditProfileActivity activity )
  {
    this.activity = activity;
  }

  public static zhy.com.highlight.interfaces.HighLightInterface.OnLayoutCallback of( EditProfileActivity activity )
  {
    return new EditProfileDismissCallback( activity );
  }

  @Override public void onLayouted()
  {
    EditProfileActivity.showAvatarGuide( activity );
  }
}
