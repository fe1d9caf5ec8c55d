/*
 * View.OnClickListener bound to one EditProfileActivity. Each click hands the activity and the
 * clicked view to the static onNoSaveClicked; the constructor is private, so instances come from
 * of().
 */
package com.prirara.tribe.android.module.editprofile;

import android.view.View;

/**
 * Second click listener; forwards the clicked view to EditProfileActivity.onNoSaveClicked.
 */
final class EditProfileSecondClickListener implements View.OnClickListener
{
  private final EditProfileActivity activity;

  private EditProfileSecondClickListener( EditProfileActivity activity )
  {
    this.activity = activity;
  }

  public static View.OnClickListener of( EditProfileActivity activity )
  {
    return new EditProfileSecondClickListener( activity );
  }

  @Override public void onClick( View view )
  {
    EditProfileActivity.onNoSaveClicked( activity, view );
  }
}
