/*
 * Forwards a click on the clear row to onClearClick and keeps no state of its own; the private
 * constructor leaves create as the only way to build one.
 */
package com.prirara.tribe.android.module.search.autocomplete;

import android.view.View;

final class ClearClickListener implements View.OnClickListener {

    private final AutoCompleteAdapter.OnAutocompleteActionListener listener;

    private ClearClickListener(AutoCompleteAdapter.OnAutocompleteActionListener listener) {
        this.listener = listener;
    }

    public static View.OnClickListener create(AutoCompleteAdapter.OnAutocompleteActionListener listener) {
        return new ClearClickListener(listener);
    }

    @Override
    public void onClick(View v) {
        listener.onClearClick();
    }
}
