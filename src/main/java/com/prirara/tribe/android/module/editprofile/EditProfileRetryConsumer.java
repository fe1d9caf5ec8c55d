/*
 * Rx Consumer bound to one EditProfileActivity. accept passes each emitted value unchanged, with
 * no cast, to the static onChangeBackgroundClicked together with the activity; build instances
 * through of().
 */
package com.prirara.tribe.android.module.editprofile;

import io.reactivex.functions.Consumer;

/**
 * Rx consumer that sends each retry click event to EditProfileActivity.onChangeBackgroundClicked.
 */
final class EditProfileRetryConsumer implements Consumer
{
  private final EditProfileActivity activity;

  private EditProfileRetryConsumer( EditProfileActivity activity )
  {
    this.activity = activity;
  }

  public static Consumer of( EditProfileActivity activity )
  {
    return new EditProfileRetryConsumer( activity );
  }

  @Override public void accept( Object object ) throws Exception
  {
    EditProfileActivity.onChangeBackgroundClicked( activity, object );
  }
}
