/*
 * Handles the QQ share button: the share dialog is dismissed first, and only with a share listener
 * set is onShareQq called and the share reported under channel "qq".
 */
package com.prirara.tribe.android.util.dialog;

import io.reactivex.functions.Consumer;

//QQ
final class ShareQqConsumer implements Consumer<Object> {
    private final ShareDialog dialog;

    private ShareQqConsumer(ShareDialog dialog) {
        this.dialog = dialog;
    }

    public static Consumer<Object> create(ShareDialog dialog) {
        return new ShareQqConsumer(dialog);
    }

    @Override
    public void accept(Object o) throws Exception {
        dialog.dismiss();

        if (dialog.shareListener != null) {
            dialog.shareListener.onShareQq();
            dialog.reportShare(dialog.mTitle,"qq");
        }
    }
}
