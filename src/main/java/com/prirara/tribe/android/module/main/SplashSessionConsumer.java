/*
 * Casts the permission result to Boolean and forwards it with the stored activity to
 * SplashActivity.onPermissionsResult, which then runs checkSession.
 */
package com.prirara.tribe.android.module.main;

import io.reactivex.functions.Consumer;

final class SplashSessionConsumer implements Consumer {
    private final SplashActivity activity;

    private SplashSessionConsumer(SplashActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(SplashActivity activity) {
        return new SplashSessionConsumer(activity);
    }

    @Override
    public void accept(Object o) throws Exception {
        SplashActivity.onPermissionsResult(activity, (Boolean) o);
    }
}
