/*
 * Wraps one EditProfileActivity in a View.OnClickListener. The private constructor forces creation
 * through of(), and each click calls the static onSaveClicked with the stored activity and the
 * clicked view.
 */
package com.prirara.tribe.android.module.editprofile;

import android.view.View;

/**
 * View click listener that passes the clicked view to EditProfileActivity.onSaveClicked.
 */
final class EditProfileClickListener implements View.OnClickListener
{
  private final EditProfileActivity activity;

  private EditProfileClickListener( EditProfileActivity activity )
  {
    this.activity = activity;
  }

  public static View.OnClickListener of( EditProfileActivity activity )
  {
    return new EditProfileClickListener( activity );
  }

  @Override public void onClick( View view )
  {
    EditProfileActivity.onSaveClicked( activity, view );
  }
}
