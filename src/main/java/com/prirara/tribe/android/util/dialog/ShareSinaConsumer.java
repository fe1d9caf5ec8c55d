/*
 * Handles the Sina share button: after the share dialog is dismissed, a set share listener
 * receives onShareWeibo and the share is reported under channel "sina"; otherwise nothing else
 * happens.
 */
package com.prirara.tribe.android.util.dialog;

import io.reactivex.functions.Consumer;

//新浪微博
final class ShareSinaConsumer implements Consumer<Object> {
    private final ShareDialog dialog;

    private ShareSinaConsumer(ShareDialog dialog) {
        this.dialog = dialog;
    }

    public static Consumer<Object> create(ShareDialog dialog) {
        return new ShareSinaConsumer(dialog);
    }

    @Override
    public void accept(Object o) throws Exception {
        dialog.dismiss();

        if (dialog.shareListener != null) {
            dialog.shareListener.onShareWeibo();
            dialog.reportShare(dialog.mTitle,"sina");
        }
    }
}
