/*
 * Routes the File delivered to this FileCallback on to EditProfileActivity.onImageCompressed for
 * the activity captured in of(). The callback keeps no other state and does no work of its own.
 */
package com.prirara.tribe.android.module.editprofile;

import com.prirara.tribe.android.util.scroll.FileCallback;

import java.io.File;

final class EditProfileFileCallback implements FileCallback
{
  private final EditProfileActivity activity;

  private EditProfileFileCallback( EditProfileActivity activity )
  {
    this.activity = activity;
  }

  public static FileCallback of( EditProfileActivity activity )
  {
    return new EditProfileFileCallback( activity );
  }

  @Override public void onFile( File file )
  {
    EditProfileActivity.onImageCompressed( activity, file );
  }
}
