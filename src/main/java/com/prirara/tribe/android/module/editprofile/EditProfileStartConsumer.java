/*
 * Rx Consumer bound to one EditProfileActivity. accept passes each emitted value unchanged, with
 * no cast, to the static onSubmitClicked together with the activity; build instances through of().
 */
package com.prirara.tribe.android.module.editprofile;

import io.reactivex.functions.Consumer;

/**
 * Rx consumer that sends each start click event to EditProfileActivity.onSubmitClicked.
 */
final class EditProfileStartConsumer implements Consumer
{
  private final EditProfileActivity activity;

  private EditProfileStartConsumer( EditProfileActivity activity )
  {
    this.activity = activity;
  }

  public static Consumer of( EditProfileActivity activity )
  {
    return new EditProfileStartConsumer( activity );
  }

  @Override public void accept( Object object ) throws Exception
  {
    EditProfileActivity.onSubmitClicked( activity, object );
  }
}
