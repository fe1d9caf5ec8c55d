/*
 * Sends the path of a chosen file to the presenter's uploadImage with TYPE_BLOG, the same call
 * VideoFileCallback makes.
 */
package com.prirara.tribe.android.module.writeblog;

import com.prirara.tribe.android.module.writeblog.presenter.WriteBlogPresenter;
import com.prirara.tribe.android.util.scroll.FileCallback;

import java.io.File;

final class PhotoFileCallback implements FileCallback {

    private final WriteBlogActivity activity;

    private PhotoFileCallback(WriteBlogActivity activity) {
        this.activity = activity;
    }

    public static FileCallback create(WriteBlogActivity activity) {
        return new PhotoFileCallback(activity);
    }

    /**
     * Nothing here checks that the file exists or what it holds; the path is passed on exactly as
     * File.getPath returns it.
     */
    @Override
    public void onFile(File file) {
        ((WriteBlogPresenter) activity.presenter).uploadImage(file.getPath(), WriteBlogActivity.TYPE_BLOG);
    }
}
