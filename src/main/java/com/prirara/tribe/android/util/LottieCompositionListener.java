/*
 * Lottie callback for the upgrade overlay, used once the JSON composition built by
 * UpgradeAnimationListener has loaded. The composition must be set before playAnimation, since
 * playing starts from whatever composition the view currently holds.
 */
package com.prirara.tribe.android.util;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.OnCompositionLoadedListener;
import com.prirara.tribe.android.databinding.UpgradeLayoutBinder;

/**
 * Puts the loaded composition into the view and then plays it.
 */
final class LottieCompositionListener implements OnCompositionLoadedListener {
    private final UpgradeLayoutBinder binding;

    private LottieCompositionListener(UpgradeLayoutBinder binding) {

        this.binding = binding;
    }

    public static OnCompositionLoadedListener create(UpgradeLayoutBinder binding) {

        return new LottieCompositionListener(binding);
    }

    @Override public void onCompositionLoaded(LottieComposition composition) {

        binding.animationView.setComposition(composition);
        binding.animationView.playAnimation();
    }
}
