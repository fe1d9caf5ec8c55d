/*
 * Lets the Enter key add the typed keyword, the same action the add button takes through
 * KeywordClickListener.
 */
package com.prirara.tribe.android.module.writeblog;

import android.view.KeyEvent;
import android.view.View;

final class KeywordKeyListener implements View.OnKeyListener {

    private final KeywordEditActivity activity;

    private KeywordKeyListener(KeywordEditActivity activity) {
        this.activity = activity;
    }

    public static View.OnKeyListener create(KeywordEditActivity activity) {
        return new KeywordKeyListener(activity);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Acting on ACTION_DOWN and returning true consumes the press. The matching ACTION_UP
        // falls through to return false, so a single Enter adds the keyword once.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            activity.addKeyword(activity.binding2.keywordInput.getText().toString());
            return true;
        }
        return false;
    }
}
