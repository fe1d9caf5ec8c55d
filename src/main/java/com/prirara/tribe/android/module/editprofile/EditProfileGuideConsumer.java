/*
 * Rx Consumer bound to one EditProfileActivity. accept passes each emitted value unchanged, with
 * no cast, to the static onAvatarClicked together with the activity; build instances through of().
 */
package com.prirara.tribe.android.module.editprofile;

import io.reactivex.functions.Consumer;

/**
 * Rx consumer that sends each guide click event to EditProfileActivity.onAvatarClicked.
 */
final class EditProfileGuideConsumer implements Consumer
{
  private final EditProfileActivity activity;

  private EditProfileGuideConsumer( EditProfileActivity activity )
  {
    this.activity = activity;
  }

  public static Consumer of( EditProfileActivity activity )
  {
    return new EditProfileGuideConsumer( activity );
  }

  @Override public void accept( Object object ) throws Exception
  {
    EditProfileActivity.onAvatarClicked( activity, object );
  }
}
