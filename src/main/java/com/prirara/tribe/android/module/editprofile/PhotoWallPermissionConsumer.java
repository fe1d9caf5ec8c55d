/*
 * Casts each emitted value to Boolean and passes it to PhotoWallActivity.onPermissionResult, so
 * the stream it subscribes to must emit Booleans; a true value opens the image picker.
 */
package com.prirara.tribe.android.module.editprofile;

import io.reactivex.functions.Consumer;

final class PhotoWallPermissionConsumer implements Consumer
{
  private final PhotoWallActivity activity;

  private PhotoWallPermissionConsumer( PhotoWallActivity activity )
  {
    this.activity = activity;
  }

  public static Consumer of( PhotoWallActivity activity )
  {
    return new PhotoWallPermissionConsumer( activity );
  }

  @Override public void accept( Object object ) throws Exception
  {
    PhotoWallActivity.onPermissionResult( activity, (Boolean) object );
  }
}
