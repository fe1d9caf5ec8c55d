/*
 * Handles a tap on the bottom list dialog's cancel button by calling the dialog's cancel listener,
 * when one is set, and then dismissing the dialog.
 */
package com.prirara.tribe.android.util.dialog;

import io.reactivex.functions.Consumer;

final class BottomCancelConsumer implements Consumer<Object> {
    private final BottomListDialog dialog;

    private BottomCancelConsumer(BottomListDialog dialog) {
        this.dialog = dialog;
    }

    public static Consumer<Object> create(BottomListDialog dialog) {
        return new BottomCancelConsumer(dialog);
    }

    @Override
    public void accept(Object o) throws Exception {
        if (dialog.cancelListener != null) {
            dialog.cancelListener.onCancel();
        }
        // Dismissal comes after the callback, so the listener runs while the dialog is still
        // showing.
        dialog.dismiss();
    }
}
