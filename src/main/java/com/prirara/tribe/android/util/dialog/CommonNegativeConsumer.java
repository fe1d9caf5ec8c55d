/*
 * Handles a tap on a CustomDialog's negative button: it passes that button to the negative click
 * listener, if one is set, and dismisses only when the dialog was built to dismiss on negative.
 */
package com.prirara.tribe.android.util.dialog;

import io.reactivex.functions.Consumer;

/**
 * 常见取消按钮点击事件
 */
final class CommonNegativeConsumer implements Consumer<Object> {
    private final CustomDialog dialog;

    private CommonNegativeConsumer(CustomDialog dialog) {
        this.dialog = dialog;
    }

    public static Consumer<Object> create(CustomDialog dialog) {
        return new CommonNegativeConsumer(dialog);
    }

    @Override
    public void accept(Object o) throws Exception {
        if (dialog.negativeClickListener != null) {
            dialog.negativeClickListener.onClick(dialog.binding.negativeButton);
        }

        if (dialog.dismissOnNegative) {
            dialog.dismiss();
        }
    }
}
