/*
 * Runs when the splash stream ends: logs how many paths were collected and, only if there is at
 * least one, stores them joined under the cache key "splash_images_path", so an empty run keeps
 * the earlier value.
 */
package com.prirara.tribe.android.util;

import com.prirara.tribe.android.MagicTribeApplication;

import io.reactivex.functions.Action;

import java.util.List;

final class SplashSaveAction implements Action {

    private final List list;

    private SplashSaveAction(List list) {

        this.list = list;
    }

    public static Action forList(List list) {

        return new SplashSaveAction(list);
    }

    @Override
    public void run() throws Exception {

        Logger.debug("get splash images ---> " + list.size());

        if (list.size() > 0) {
            MagicTribeApplication.getCache().putString("splash_images_path", CollectionUtils.join(list));
        }
    }
}
