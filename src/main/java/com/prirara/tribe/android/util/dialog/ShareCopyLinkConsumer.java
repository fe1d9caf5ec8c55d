/*
 * Handles the copy-link button by first dismissing the share dialog; only if a share listener is
 * set does it call onCopyLink and report the share under channel "copy link".
 */
package com.prirara.tribe.android.util.dialog;

import io.reactivex.functions.Consumer;

//复制链接
final class ShareCopyLinkConsumer implements Consumer<Object> {
    private final ShareDialog dialog;

    private ShareCopyLinkConsumer(ShareDialog dialog) {
        this.dialog = dialog;
    }

    public static Consumer<Object> create(ShareDialog dialog) {
        return new ShareCopyLinkConsumer(dialog);
    }

    @Override
    public void accept(Object o) throws Exception {
        dialog.dismiss();

        if (dialog.shareListener != null) {
            dialog.shareListener.onCopyLink();
            dialog.reportShare(dialog.mTitle,"copy link");
        }
    }
}
