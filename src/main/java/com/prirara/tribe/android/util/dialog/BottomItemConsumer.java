/*
 * Handles a tap on one option row of the bottom list dialog, passing that row's position and text
 * to the dialog's item listener when one is set, then dismissing the dialog.
 */
package com.prirara.tribe.android.util.dialog;

import io.reactivex.functions.Consumer;

final class BottomItemConsumer implements Consumer<Object> {
    private final BottomListDialog dialog;
    /**
     * Zero-based index of the row in the item list, fixed when the row is built.
     */
    private final int position;
    private final String text;

    private BottomItemConsumer(BottomListDialog dialog, int position, String text) {
        this.dialog = dialog;
        this.position = position;
        this.text = text;
    }

    public static Consumer<Object> create(BottomListDialog dialog, int position, String text) {
        return new BottomItemConsumer(dialog, position, text);
    }

    @Override
    public void accept(Object o) throws Exception {
        if (dialog.itemClickListener != null) {
            dialog.itemClickListener.onItemClick(position, text);
        }
        dialog.dismiss();
    }
}
