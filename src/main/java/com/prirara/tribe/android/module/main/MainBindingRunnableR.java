/*
 * Resets the check-in button after loading: stops the loading animation, hides the loading view,
 * and restores the daily check-in text and the round background.
 */
package com.prirara.tribe.android.module.main;

import android.view.View;
import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.databinding.MainBinding;

final class MainBindingRunnableR implements Runnable {
    private final MainBinding binding;

    private MainBindingRunnableR(MainBinding binding) {
        this.binding = binding;
    }

    public static Runnable create(MainBinding binding) {
        return new MainBindingRunnableR(binding);
    }

    @Override
    public void run() {
        if (binding.checkInLoading.isAnimating()) {
            binding.checkInLoading.cancelAnimation();
        }
        // INVISIBLE rather than GONE keeps the loading view's space in the layout.
        binding.checkInLoading.setVisibility(View.INVISIBLE);
        binding.tvCheckIn.setText(R.string.daily_check_in);
        binding.checkInLayout.setBackgroundResource(R.drawable.round_color_51d126);
    }
}
