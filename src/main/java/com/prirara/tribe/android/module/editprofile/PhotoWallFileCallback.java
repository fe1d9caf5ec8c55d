/*
 * FileCallback that hands the compressed image File to PhotoWallActivity.onImageCompressed, which
 * uploads its absolute path through the activity's presenter; instances come only from of().
 */
package com.prirara.tribe.android.module.editprofile;

import com.prirara.tribe.android.util.scroll.FileCallback;

import java.io.File;

final class PhotoWallFileCallback implements FileCallback
{
  private final PhotoWallActivity activity;

  private PhotoWallFileCallback( PhotoWallActivity activity )
  {
    this.activity = activity;
  }

  public static FileCallback of( PhotoWallActivity activity )
  {
    return new PhotoWallFileCallback( activity );
  }

  @Override public void onFile( File file )
  {
    PhotoWallActivity.onImageCompressed( activity, file );
  }
}
