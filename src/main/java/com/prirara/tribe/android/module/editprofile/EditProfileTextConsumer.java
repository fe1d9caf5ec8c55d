package com.prirara.tribe.android.module.editprofile;

import io.reactivex.functions.Consumer;

/**
 * Rx consumer that casts each value to CharSequence and forwards it to onNicknameChanged.
 */
final class EditProfileTextConsumer implements Consumer
{
  private final EditProfileActivity activity;

  private EditProfileTextConsumer( EditProfileActivity activity )
  {
    this.activity = activity;
  }

  public static Consumer of( EditProfileActivity activity )
  {
    return new EditProfileTextConsumer( activity );
  }

  @Override public void accept( Object object ) throws Exception
  {
    // Any non-CharSequence event raises ClassCastException here.
    EditProfileActivity.onNicknameChanged( activity, (CharSequence) object );
  }
}
