/*
 * Receives a permission result as a Boolean and opens the content picker only when it is true.
 */
package com.prirara.tribe.android.module.writeblog;

import io.reactivex.functions.Consumer;

final class MediaPermissionConsumer implements Consumer {

    private final WriteBlogActivity activity;

    private MediaPermissionConsumer(WriteBlogActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(WriteBlogActivity activity) {
        return new MediaPermissionConsumer(activity);
    }

    @Override
    public void accept(Object object) throws Exception {
        // A false result does nothing and leaves the page as it was. A null item would throw
        // NullPointerException on unboxing.
        if ((Boolean) object) {
            activity.requestContentPicker();
        }
    }
}
