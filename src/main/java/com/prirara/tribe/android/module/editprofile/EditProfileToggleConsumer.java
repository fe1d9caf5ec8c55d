package com.prirara.tribe.android.module.editprofile;

import io.reactivex.functions.Consumer;

/**
 * Rx consumer that casts each value to Boolean and forwards it to onStoragePermissionResult.
 */
final class EditProfileToggleConsumer implements Consumer
{
  private final EditProfileActivity activity;

  private EditProfileToggleConsumer( EditProfileActivity activity )
  {
    this.activity = activity;
  }

  public static Consumer of( EditProfileActivity activity )
  {
    return new EditProfileToggleConsumer( activity );
  }

  @Override public void accept( Object object ) throws Exception
  {
    // A null event unboxes to NullPointerException inside onToggled if it takes a primitive.
    EditProfileActivity.onStoragePermissionResult( activity, (Boolean) object );
  }
}
