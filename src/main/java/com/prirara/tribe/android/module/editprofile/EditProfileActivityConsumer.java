/*
 * Adapts an EditProfileActivity to an RxJava Consumer. Each emitted value, whatever its type, is
 * handed to the activity's static onBackClicked together with the bound activity.
 */
package com.prirara.tribe.android.module.editprofile;

import io.reactivex.functions.Consumer;

final class EditProfileActivityConsumer implements Consumer
{
  private final EditProfileActivity activity;

  private EditProfileActivityConsumer( EditProfileActivity activity )
  {
    this.activity = activity;
  }

  public static Consumer of( EditProfileActivity activity )
  {
    return new EditProfileActivityConsumer( activity );
  }

  @Override public void accept( Object object ) throws Exception
  {
    EditProfileActivity.onBackClicked( activity, object );
  }
}
