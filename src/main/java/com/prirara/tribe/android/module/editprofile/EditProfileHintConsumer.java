package com.prirara.tribe.android.module.editprofile;

import io.reactivex.functions.Consumer;

/**
 * Rx consumer that casts each value to CharSequence and forwards it to onIntroductionChanged.
 */
final class EditProfileHintConsumer implements Consumer
{
  private final EditProfileActivity activity;

  private EditProfileHintConsumer( EditProfileActivity activity )
  {
    this.activity = activity;
  }

  public static Consumer of( EditProfileActivity activity )
  {
    return new EditProfileHintConsumer( activity );
  }

  @Override public void accept( Object object ) throws Exception
  {
    EditProfileActivity.onIntroductionChanged( activity, (CharSequence) object );
  }
}
