/*
 * Empties the title field when its clear button is clicked; LinkDialog subscribes this to
 * throttled titleClear clicks and ignores the emitted value.
 */
package com.prirara.tribe.android.module.writeblog.dialog;

import com.prirara.tribe.android.databinding.WriteBlogLinkDialogBinder;

import io.reactivex.functions.Consumer;

final class TitleClearConsumer implements Consumer {

    private final WriteBlogLinkDialogBinder binding;

    private TitleClearConsumer(WriteBlogLinkDialogBinder binding) {
        this.binding = binding;
    }

    public static Consumer create(WriteBlogLinkDialogBinder binding) {
        return new TitleClearConsumer(binding);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // Emptying the field fires a text change, so TitleVisibilityConsumer then hides this same
        // clear button.
        binding.titleInput.setText("");
    }
}
