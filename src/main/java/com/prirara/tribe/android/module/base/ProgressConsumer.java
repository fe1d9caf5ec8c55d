/*
 * Next-item callback for BaseActivity's APK download. It puts each emitted progress value onto the
 * download dialog's ProgressBar.
 */
package com.prirara.tribe.android.module.base;

import android.widget.ProgressBar;

import io.reactivex.functions.Consumer;

final class ProgressConsumer implements Consumer {
    private final ProgressBar progressBar;

    private ProgressConsumer(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public static Consumer create(ProgressBar progressBar) {
        return new ProgressConsumer(progressBar);
    }

    @Override
    public void accept(Object o) throws Exception {
        // Each item must be an Integer, or the cast throws. For example, an emitted 42 sets the
        // bar to 42 out of its maximum.
        progressBar.setProgress((Integer) o);
    }

}
