package com.prirara.tribe.android.module.main;

import android.view.View;
import com.prirara.tribe.android.databinding.MainBinding;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Gets the Disposable when the subscription begins, so the binding can be updated then.
 */
final class MainBindingConsumerN implements Consumer {
    private final MainBinding binding;

    private MainBindingConsumerN(MainBinding binding) {
        this.binding = binding;
    }

    public static Consumer create(MainBinding binding) {
        return new MainBindingConsumerN(binding);
    }

    @Override
    public void accept(Object d) throws Exception {
        binding.checkInLoading.setVisibility(View.VISIBLE);
        binding.checkInLoading.playAnimation();
    }
}
