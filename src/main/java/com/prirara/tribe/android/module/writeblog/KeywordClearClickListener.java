/*
 * Empties the keyword input field of the keyword page when tapped; the keywords already added are
 * not changed here.
 */
package com.prirara.tribe.android.module.writeblog;

import android.view.View;

final class KeywordClearClickListener implements View.OnClickListener {

    private final KeywordEditActivity activity;

    private KeywordClearClickListener(KeywordEditActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(KeywordEditActivity activity) {
        return new KeywordClearClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        // TextView.setText notifies any attached TextWatchers, so listeners on the field see this
        // as an ordinary edit.
        activity.binding2.keywordInput.setText("");
    }
}
