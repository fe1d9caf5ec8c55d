/*
 * Adds the text currently in the keyword input as a keyword when its view is tapped.
 */
package com.prirara.tribe.android.module.writeblog;

import android.view.View;

final class KeywordClickListener implements View.OnClickListener {

    private final KeywordEditActivity activity;

    private KeywordClickListener(KeywordEditActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(KeywordEditActivity activity) {
        return new KeywordClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        // The text goes through as typed, even if it is empty or only spaces. This listener does
        // no check of its own.
        activity.addKeyword(activity.binding2.keywordInput.getText().toString());
    }
}
