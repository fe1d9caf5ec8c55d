/*
 * Handles a tap on a CustomDialog's positive button in a fixed order: the input listener gets the
 * current input text, then the positive click listener gets the button, then the dialog dismisses
 * if configured to.
 */
package com.prirara.tribe.android.util.dialog;

import io.reactivex.functions.Consumer;

/**
 * 常见确认按钮点击事件
 */
final class CommonPositiveConsumer implements Consumer<Object> {
    private final CustomDialog dialog;

    private CommonPositiveConsumer(CustomDialog dialog) {
        this.dialog = dialog;
    }

    public static Consumer<Object> create(CustomDialog dialog) {
        return new CommonPositiveConsumer(dialog);
    }

    @Override
    public void accept(Object o) throws Exception {
        if (dialog.inputListener != null) {
            dialog.inputListener.onInputConfirm(dialog.binding.inputEdit.getText());
        }

        if (dialog.positiveClickListener != null) {
            dialog.positiveClickListener.onClick(dialog.binding.positiveButton);
        }

        if (dialog.dismissOnPositive) {
            dialog.dismiss();
        }
    }
}
