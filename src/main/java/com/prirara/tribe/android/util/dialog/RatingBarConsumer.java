/*
 * Enables the rating dialog's confirm button only while the rating is above zero, using the float
 * value emitted by the rating bar's change stream.
 */
package com.prirara.tribe.android.util.dialog;

import io.reactivex.functions.Consumer;

/**
 * rating bar 评分事件
 */
final class RatingBarConsumer implements Consumer<Object> {
    private final RatingDialog dialog;

    private RatingBarConsumer(RatingDialog dialog) {
        this.dialog = dialog;
    }

    public static Consumer<Object> create(RatingDialog dialog) {
        return new RatingBarConsumer(dialog);
    }

    @Override
    public void accept(Object o) throws Exception {
        float rating = (float) o;
        dialog.setPositiveEnabled(rating > 0);
    }
}
