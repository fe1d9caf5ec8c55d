/*
 * Rx Consumer that ties one PhotoWallActivity to its back button stream. Each emission, whatever
 * its value, calls the static onBackClicked, which runs onBackPressed.
 */
package com.prirara.tribe.android.module.editprofile;

import io.reactivex.functions.Consumer;

final class PhotoWallActivityConsumer implements Consumer
{
  private final PhotoWallActivity activity;

  private PhotoWallActivityConsumer( PhotoWallActivity activity )
  {
    this.activity = activity;
  }

  public static Consumer of( PhotoWallActivity activity )
  {
    return new PhotoWallActivityConsumer( activity );
  }

  @Override public void accept( Object object ) throws Exception
  {
    PhotoWallActivity.onBackClicked( activity, object );
  }
}
