/*
 * Receives a tag choice from TagSelector and appends it as a link in the writing page's content
 * editor.
 */
package com.prirara.tribe.android.module.writeblog;

import com.prirara.tribe.android.databinding.WriteBlogActivityBinder;
import com.prirara.tribe.android.module.writeblog.tag.TagSelector;

final class WriteBlogTagListener implements TagSelector.ResultListener {

    private final WriteBlogActivity activity;

    private WriteBlogTagListener(WriteBlogActivity activity) {
        this.activity = activity;
    }

    public static TagSelector.ResultListener create(WriteBlogActivity activity) {
        return new WriteBlogTagListener(activity);
    }

    /**
     * type and tagStr go to appendLink unchanged and in that order. The binding is cast to
     * WriteBlogActivityBinder on every call.
     */
    @Override
    public void onResult(String type, String tagStr) {
        ((WriteBlogActivityBinder) activity.binding).contentEditor.appendLink(type, tagStr);
    }
}
