/*
 * Acts as the rating dialog's positive click listener, handing the rating bar's integer progress,
 * not its float rating, to the rate listener when one is set; dismissal afterwards is left to the
 * positive consumer.
 */
package com.prirara.tribe.android.util.dialog;

import android.view.View;

import com.prirara.tribe.android.databinding.RatingDialogBinder;

final class RatingSubmitClickListener implements View.OnClickListener {
    private final RatingDialog dialog;
    private final RatingDialogBinder binding;

    private RatingSubmitClickListener(RatingDialog dialog, RatingDialogBinder binding) {
        this.dialog = dialog;
        this.binding = binding;
    }

    public static View.OnClickListener create(RatingDialog dialog, RatingDialogBinder binding) {
        return new RatingSubmitClickListener(dialog, binding);
    }

    @Override
    public void onClick(View v) {
        if (dialog.ratingListener != null) {
            dialog.ratingListener.onRate(binding.ratingBar.getProgress());
        }
    }
}
