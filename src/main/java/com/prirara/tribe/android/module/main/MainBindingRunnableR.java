package com.prirara.tribe.android.module.main;

import com.prirara.tribe.android.databinding.MainBinding;

/**
 * Runs when the check-in stream finishes and updates only the binding.
 */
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
        MainActivity.onCheckinFinished(binding);
    }
}
