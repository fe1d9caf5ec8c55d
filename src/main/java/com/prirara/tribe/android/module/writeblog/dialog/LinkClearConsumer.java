/*
 * Empties the link field when its clear button is clicked; LinkDialog subscribes this to throttled
 * linkClear clicks and ignores the emitted value.
 */
package com.prirara.tribe.android.module.writeblog.dialog;

import com.prirara.tribe.android.databinding.WriteBlogLinkDialogBinder;

import io.reactivex.functions.Consumer;

final class LinkClearConsumer implements Consumer {

    private final WriteBlogLinkDialogBinder binding;

    private LinkClearConsumer(WriteBlogLinkDialogBinder binding) {
        this.binding = binding;
    }

    public static Consumer create(WriteBlogLinkDialogBinder binding) {
        return new LinkClearConsumer(binding);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // Emptying the field fires a text change, so LinkVisibilityConsumer then hides this same
        // clear button.
        binding.linkInput.setText("");
    }
}
