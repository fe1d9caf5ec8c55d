package com.prirara.tribe.android.module.base;

import com.prirara.tribe.android.util.AppIntents;

import io.reactivex.functions.Action;

/**
 * Runs as the completion callback of BaseActivity's APK download. It hands the downloaded file
 * path to AppIntents.openFile on the activity that started the download.
 */
final class ApkInstallAction implements Action {

    private final BaseActivity activity;
    private final String apkPath;

    private ApkInstallAction(BaseActivity activity, String apkPath) {
        this.activity = activity;
        this.apkPath = apkPath;
    }

    public static Action create(BaseActivity activity, String apkPath) {
        return new ApkInstallAction(activity, apkPath);
    }

    @Override
    public void run() throws Exception {
        // Runs only after the download Observable completes without error, so the file at apkPath
        // has been fully written by then.
        AppIntents.openFile(activity, apkPath, true);
    }

}
