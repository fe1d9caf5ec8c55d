/*
 * Sends a picked file's path to uploadImage with TYPE_BLOG. Its body matches PhotoFileCallback, so
 * both kinds of file take one upload path.
 */
package com.prirara.tribe.android.module.writeblog;

import com.prirara.tribe.android.module.writeblog.presenter.WriteBlogPresenter;
import com.prirara.tribe.android.util.scroll.FileCallback;

import java.io.File;

final class VideoFileCallback implements FileCallback {

    private final WriteBlogActivity activity;

    private VideoFileCallback(WriteBlogActivity activity) {
        this.activity = activity;
    }

    public static FileCallback create(WriteBlogActivity activity) {
        return new VideoFileCallback(activity);
    }

    /**
     * The presenter is cast to WriteBlogPresenter on each call, so it must be set, and be of that
     * type, before a file arrives.
     */
    @Override
    public void onFile(File file) {
        ((WriteBlogPresenter) activity.presenter).uploadImage(file.getPath(), WriteBlogActivity.TYPE_BLOG);
    }
}
