/*
 * Handles the friend-circle share button by dismissing the share dialog first; only when a share
 * listener is set does it call onShareWxTimeline and report the share under channel
 * "friend_circle".
 */
package com.prirara.tribe.android.util.dialog;

import io.reactivex.functions.Consumer;

//朋友圈
final class ShareFriendCircleConsumer implements Consumer<Object> {
    private final ShareDialog dialog;

    private ShareFriendCircleConsumer(ShareDialog dialog) {
        this.dialog = dialog;
    }

    public static Consumer<Object> create(ShareDialog dialog) {
        return new ShareFriendCircleConsumer(dialog);
    }

    @Override
    public void accept(Object o) throws Exception {
        dialog.dismiss();

        if (dialog.shareListener != null) {
            dialog.shareListener.onShareWxTimeline();
            dialog.reportShare(dialog.mTitle,"friend_circle");
        }
    }
}
