/*
 * Sends a chosen file's path to the presenter's uploadImage tagged TYPE_BACKGROUND, whereas the
 * photo and video callbacks use TYPE_BLOG.
 */
package com.prirara.tribe.android.module.writeblog;

import com.prirara.tribe.android.module.writeblog.presenter.WriteBlogPresenter;
import com.prirara.tribe.android.util.scroll.FileCallback;

import java.io.File;

final class OtherFileCallback implements FileCallback {

    private final WriteBlogActivity activity;

    private OtherFileCallback(WriteBlogActivity activity) {
        this.activity = activity;
    }

    public static FileCallback create(WriteBlogActivity activity) {
        return new OtherFileCallback(activity);
    }

    /**
     * getPath returns the path as the File was built, which may be relative. The cast throws
     * ClassCastException for any other presenter type.
     */
    @Override
    public void onFile(File file) {
        ((WriteBlogPresenter) activity.presenter).uploadImage(file.getPath(), WriteBlogActivity.TYPE_BACKGROUND);
    }
}
