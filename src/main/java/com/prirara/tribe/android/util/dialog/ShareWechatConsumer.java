/*
 * Handles the friend-chat share button: the share dialog is dismissed, then, only if a share
 * listener is set, onShareWxSession runs and the share is reported under channel "wechat".
 */
package com.prirara.tribe.android.util.dialog;

import io.reactivex.functions.Consumer;

//微信好友
final class ShareWechatConsumer implements Consumer<Object> {
    private final ShareDialog dialog;

    private ShareWechatConsumer(ShareDialog dialog) {
        this.dialog = dialog;
    }

    public static Consumer<Object> create(ShareDialog dialog) {
        return new ShareWechatConsumer(dialog);
    }

    @Override
    public void accept(Object o) throws Exception {
        dialog.dismiss();

        if (dialog.shareListener != null) {
            dialog.shareListener.onShareWxSession();
            dialog.reportShare(dialog.mTitle,"wechat");
        }
    }
}
