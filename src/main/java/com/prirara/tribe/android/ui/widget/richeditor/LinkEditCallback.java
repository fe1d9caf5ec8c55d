/*
 * Applies the confirmed result of the link dialog to an existing link view, reusing the
 * SpannableStringBuilder that carries the view's clickable span.
 */
package com.prirara.tribe.android.ui.widget.richeditor;

import android.text.SpannableStringBuilder;

import com.prirara.tribe.android.module.writeblog.dialog.LinkDialog;

final class LinkEditCallback implements LinkDialog.ResultListener {
    private final SpannableStringBuilder builder;
    private final RichLinkTextView view;

    private LinkEditCallback(SpannableStringBuilder builder, RichLinkTextView view) {
        this.builder = builder;
        this.view = view;
    }

    public static LinkDialog.ResultListener create(SpannableStringBuilder builder, RichLinkTextView view) {
        return new LinkEditCallback(builder, view);
    }

    @Override
    public void onLinkConfirmed(String title, String url) {
        // Appending first and then deleting the old prefix keeps the inclusive span: "abc" with
        // span [0,3], after append("xy"), is "abcxy" with span [0,5], and delete(0,3) leaves "xy"
        // with span [0,2].
        int start = builder.length();
        builder.append(title);
        builder.delete(0, start);
        view.setText(builder);
        view.setUrl(url);
    }
}
