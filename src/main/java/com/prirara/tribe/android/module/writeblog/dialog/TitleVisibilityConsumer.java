/*
 * Shows the title field's clear button only while the field holds text; LinkDialog feeds it every
 * text change of titleInput.
 */
package com.prirara.tribe.android.module.writeblog.dialog;

import android.text.TextUtils;
import android.view.View;

import com.prirara.tribe.android.databinding.WriteBlogLinkDialogBinder;

import io.reactivex.functions.Consumer;

final class TitleVisibilityConsumer implements Consumer {

    private final WriteBlogLinkDialogBinder binding;

    private TitleVisibilityConsumer(WriteBlogLinkDialogBinder binding) {
        this.binding = binding;
    }

    public static Consumer create(WriteBlogLinkDialogBinder binding) {
        return new TitleVisibilityConsumer(binding);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // The value is the field's CharSequence; TextUtils.isEmpty treats null and "" alike, so
        // "a" gives VISIBLE and "" gives GONE, which also frees the button's layout space.
        binding.titleClear.setVisibility(TextUtils.isEmpty((CharSequence) obj) ? View.GONE : View.VISIBLE);
    }
}
