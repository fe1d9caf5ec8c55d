/*
 * Error callback for BaseActivity's APK download. It closes the download dialog and shows the
 * download-failed toast. It reads downloadDialog directly, which is why that field is
 * package-private.
 */
package com.prirara.tribe.android.module.base;

import com.huohuashe.haizeiwang.R;

import io.reactivex.functions.Consumer;

final class DownloadErrorConsumer implements Consumer {

    private final BaseActivity activity;

    private DownloadErrorConsumer(BaseActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(BaseActivity activity) {
        return new DownloadErrorConsumer(activity);
    }


    @Override
    public void accept(Object o) throws Exception {
        activity.downloadDialog.dismiss();
        activity.showToastRes(R.string.download_failed);
    }
}
