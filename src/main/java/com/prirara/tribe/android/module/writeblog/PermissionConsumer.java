/*
 * Opens the background picker once a permission request reports true; a false result is ignored.
 */
package com.prirara.tribe.android.module.writeblog;

import io.reactivex.functions.Consumer;

final class PermissionConsumer implements Consumer {

    private final WriteBlogActivity activity;

    private PermissionConsumer(WriteBlogActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(WriteBlogActivity activity) {
        return new PermissionConsumer(activity);
    }

    @Override
    public void accept(Object object) throws Exception {
        // Mirrors MediaPermissionConsumer, but leads to requestBackgroundPicker instead of
        // requestContentPicker.
        if ((Boolean) object) {
            activity.requestBackgroundPicker();
        }
    }
}
