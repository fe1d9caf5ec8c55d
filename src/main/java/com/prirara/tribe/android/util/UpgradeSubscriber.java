/*
 * Close-button consumer for the upgrade overlay. It looks up the activity's content view again on
 * each click and removes the overlay root that showUpgrade added, ignoring the click value.
 */
package com.prirara.tribe.android.util;

import android.app.Activity;
import android.view.ViewGroup;

import com.prirara.tribe.android.databinding.UpgradeLayoutBinder;

import io.reactivex.functions.Consumer;

final class UpgradeSubscriber implements Consumer {
    private final Activity activity;
    private final UpgradeLayoutBinder upgradeBinding;

    private UpgradeSubscriber(Activity activity, UpgradeLayoutBinder upgradeBinding) {

        this.activity = activity;
        this.upgradeBinding = upgradeBinding;
    }

    public static Consumer create(Activity activity,
        UpgradeLayoutBinder upgradeBinding) {

        return new UpgradeSubscriber(activity, upgradeBinding);
    }

    @Override public void accept(Object ignored) throws Exception {

        final ViewGroup decorView =
                (ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content);
        decorView.removeView(upgradeBinding.getRoot());
    }
}
