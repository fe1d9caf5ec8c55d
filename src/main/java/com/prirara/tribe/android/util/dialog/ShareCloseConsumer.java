/*
 * Dismisses the share dialog when its close button is tapped, without calling any share callback
 * or reporting an event.
 */
package com.prirara.tribe.android.util.dialog;

import io.reactivex.functions.Consumer;

/**
 * 关闭分享按钮点击事件
 */
final class ShareCloseConsumer implements Consumer<Object> {
    private final ShareDialog dialog;

    private ShareCloseConsumer(ShareDialog dialog) {
        this.dialog = dialog;
    }

    public static Consumer<Object> create(ShareDialog dialog) {
        return new ShareCloseConsumer(dialog);
    }

    @Override
    public void accept(Object o) throws Exception {
        dialog.dismiss();
    }
}
