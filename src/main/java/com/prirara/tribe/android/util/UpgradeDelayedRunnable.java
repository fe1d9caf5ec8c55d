/*
 * Delayed step of the upgrade overlay: it makes the upgrade text visible and fades it in over 300
 * ms. The visibility must change before the fade starts, or the alpha animation would run on a
 * hidden view.
 */
package com.prirara.tribe.android.util;

import android.animation.ObjectAnimator;
import android.view.View;

import com.prirara.tribe.android.databinding.UpgradeLayoutBinder;

final class UpgradeDelayedRunnable implements Runnable {
    private final UpgradeLayoutBinder binding;

    private UpgradeDelayedRunnable(UpgradeLayoutBinder binding) {

        this.binding = binding;
    }

    public static Runnable create(UpgradeLayoutBinder binding) {

        return new UpgradeDelayedRunnable(binding);
    }

    @Override public void run() {

        binding.upgradeInfo.setVisibility(View.VISIBLE);
        ObjectAnimator.ofFloat(binding.upgradeInfo, "alpha", 0f, 1f).setDuration(300).start();
    }
}
