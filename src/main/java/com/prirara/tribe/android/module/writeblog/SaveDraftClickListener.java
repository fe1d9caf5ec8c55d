/*
 * Saves the current post as a draft in the application cache, then closes the dialog and the page.
 */
package com.prirara.tribe.android.module.writeblog;

import android.app.Dialog;
import android.view.View;

import com.google.gson.Gson;
import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.databinding.WriteBlogActivityBinder;

final class SaveDraftClickListener implements View.OnClickListener {

    private final WriteBlogActivity activity;
    private final Dialog dialog;

    private SaveDraftClickListener(WriteBlogActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public static View.OnClickListener create(WriteBlogActivity activity, Dialog dialog) {
        return new SaveDraftClickListener(activity, dialog);
    }

    @Override
    public void onClick(View v) {
        WriteBlogActivityBinder binding = (WriteBlogActivityBinder) activity.binding;
        // The editor's blocks are stored as a Gson JSON string under "blog" and the title text
        // under "blog_title", the two keys DiscardClickListener removes. Chaining relies on put
        // returning the cache.
        MagicTribeApplication.getCache().put("blog", new Gson().toJson(binding.contentEditor.getBlocks()))
                .put("blog_title", binding.titleEdit.getText().toString());
        // Values are read and cached before closePage, while the binding's views still hold them.
        dialog.dismiss();
        activity.closePage();
    }
}
