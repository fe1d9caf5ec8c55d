/*
 * Forwards each emission from the toolbar's right button to PhotoWallActivity.onEditClicked, which
 * toggles edit mode; the value is passed along but not used by that handler.
 */
package com.prirara.tribe.android.module.editprofile;

import io.reactivex.functions.Consumer;

final class PhotoWallEditConsumer implements Consumer
{
  private final PhotoWallActivity activity;

  private PhotoWallEditConsumer( PhotoWallActivity activity )
  {
    this.activity = activity;
  }

  public static Consumer of( PhotoWallActivity activity )
  {
    return new PhotoWallEditConsumer( activity );
  }

  @Override public void accept( Object object ) throws Exception
  {
    PhotoWallActivity.onEditClicked( activity, object );
  }
}
