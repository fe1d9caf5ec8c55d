package com.prirara.tribe.android.module.editprofile;

/**
 * Dismiss callback that, when Os fires, calls EditProfileActivity.onDialogDismissed.
 */
final class EditProfileDismissCallback implements e.a.a.a.a_2.b_2
{
  private final EditProfileActivity activity;

  private EditProfileDismissCallback( EditProfileActivity activity )
  {
    this.activity = activity;
  }

  public static e.a.a.a.a_2.b_2 of( EditProfileActivity activity )
  {
    return new EditProfileDismissCallback( activity );
  }

  @Override public void Os()
  {
    EditProfileActivity.onDialogDismissed( activity );
  }
}
