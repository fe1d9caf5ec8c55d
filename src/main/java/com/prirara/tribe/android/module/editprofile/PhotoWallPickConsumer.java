/*
 * Sends each bottom-button emission to PhotoWallActivity.onPickClicked. Depending on edit mode,
 * that handler either requests storage permissions to add a photo or deletes the selection.
 */
package com.prirara.tribe.android.module.editprofile;

import io.reactivex.functions.Consumer;

final class PhotoWallPickConsumer implements Consumer
{
  private final PhotoWallActivity activity;

  private PhotoWallPickConsumer( PhotoWallActivity activity )
  {
    this.activity = activity;
  }

  public static Consumer of( PhotoWallActivity activity )
  {
    return new PhotoWallPickConsumer( activity );
  }

  @Override public void accept( Object object ) throws Exception
  {
    PhotoWallActivity.onPickClicked( activity, object );
  }
}
