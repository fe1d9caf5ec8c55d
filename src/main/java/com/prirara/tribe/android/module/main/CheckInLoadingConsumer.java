/*
 * Ignores the value it receives and shows the check-in loading view, starting its animation;
 * MainBindingRunnableR undoes this by cancelling the animation and hiding the view.
 */
package com.prirara.tribe.android.module.main;

import android.view.View;
import com.prirara.tribe.android.databinding.MainBinding;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class CheckInLoadingConsumer implements Consumer {
    private final MainBinding binding;

    private CheckInLoadingConsumer(MainBinding binding) {
        this.binding = binding;
    }

    public static Consumer create(MainBinding binding) {
        return new CheckInLoadingConsumer(binding);
    }

    @Override
    public void accept(Object d) throws Exception {
        binding.checkInLoading.setVisibility(View.VISIBLE);
        binding.checkInLoading.playAnimation();
    }
}
