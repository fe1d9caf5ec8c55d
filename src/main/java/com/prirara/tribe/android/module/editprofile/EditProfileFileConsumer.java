/*
 * Rx Consumer bound to one EditProfileActivity. accept passes each emitted value unchanged, with
 * no cast, to the static onClearTextClicked, so the handler decides what the value means; build
 * instances through of().
 */
package com.prirara.tribe.android.module.editprofile;

import io.reactivex.functions.Consumer;

/**
 * Rx consumer that sends each file click event to EditProfileActivity.onClearTextClicked.
 */
final class EditProfileFileConsumer implements Consumer
{
  private final EditProfileActivity activity;

  private EditProfileFileConsumer( EditProfileActivity activity )
  {
    this.activity = activity;
  }

  public static Consumer of( EditProfileActivity activity )
  {
    return new EditProfileFileConsumer( activity );
  }

  @Override public void accept( Object object ) throws Exception
  {
    EditProfileActivity.onClearTextClicked( activity, object );
  }
}
