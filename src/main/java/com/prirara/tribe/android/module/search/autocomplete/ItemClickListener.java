/*
 * Turns a click on a keyword row into onItemClick with that row's position. It holds the view
 * holder rather than a fixed index, so recycled rows still report correctly.
 */
package com.prirara.tribe.android.module.search.autocomplete;

import android.view.View;

final class ItemClickListener implements View.OnClickListener {

    private final AutoCompleteAdapter.ItemViewHolder holder;
    private final AutoCompleteAdapter.OnAutocompleteActionListener listener;

    private ItemClickListener(AutoCompleteAdapter.ItemViewHolder holder, AutoCompleteAdapter.OnAutocompleteActionListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    public static View.OnClickListener create(AutoCompleteAdapter.ItemViewHolder holder, AutoCompleteAdapter.OnAutocompleteActionListener listener) {
        return new ItemClickListener(holder, listener);
    }

    @Override
    public void onClick(View v) {
        // The position is read at click time, so it reflects where the holder sits now, not where
        // it was when it was created.
        listener.onItemClick(holder.getLayoutPosition());
    }
}
