/*
 * Turns a click on a row's delete button into onItemDelete with the row's position, which the
 * adapter's remove(int) takes as a filtered index.
 */
package com.prirara.tribe.android.module.search.autocomplete;

import android.view.View;

final class ItemDeleteClickListener implements View.OnClickListener {

    private final AutoCompleteAdapter.ItemViewHolder holder;
    private final AutoCompleteAdapter.OnAutocompleteActionListener listener;

    private ItemDeleteClickListener(AutoCompleteAdapter.ItemViewHolder holder, AutoCompleteAdapter.OnAutocompleteActionListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    public static View.OnClickListener create(AutoCompleteAdapter.ItemViewHolder holder, AutoCompleteAdapter.OnAutocompleteActionListener listener) {
        return new ItemDeleteClickListener(holder, listener);
    }

    @Override
    public void onClick(View v) {
        // The position is read at click time, so it stays correct after earlier rows have been
        // removed.
        listener.onItemDelete(holder.getLayoutPosition());
    }
}
