/*
 * Rx callback that ignores the emitted value and asks the activity stored at creation to show the
 * feedback_success string as a toast through showToastRes.
 */
package com.prirara.tribe.android.module.main;

import com.huohuashe.haizeiwang.R;
import io.reactivex.functions.Consumer;

/**
 * Shows the feedback-sent message on the bound activity.
 */
final class FeedbackSuccessConsumer implements Consumer {
    private final MainActivity activity;

    private FeedbackSuccessConsumer(MainActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(MainActivity activity) {
        return new FeedbackSuccessConsumer(activity);
    }

    @Override
    public void accept(Object data) throws Exception {
        activity.showToastRes(R.string.feedback_success);
    }
}
