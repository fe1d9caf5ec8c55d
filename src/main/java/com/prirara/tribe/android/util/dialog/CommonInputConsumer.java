/*
 * Re-evaluates whether a CustomDialog's confirm button is enabled each time its input text
 * changes; the emitted value is ignored and the text is read again from the field.
 */
package com.prirara.tribe.android.util.dialog;

import io.reactivex.functions.Consumer;

/**
 * 常见输入内容改变事件
 */
final class CommonInputConsumer implements Consumer<Object> {
    private final CustomDialog dialog;

    private CommonInputConsumer(CustomDialog dialog) {
        this.dialog = dialog;
    }

    public static Consumer<Object> create(CustomDialog dialog) {
        return new CommonInputConsumer(dialog);
    }

    @Override
    public void accept(Object o) throws Exception {
        dialog.updatePositiveEnabled();
    }
}
