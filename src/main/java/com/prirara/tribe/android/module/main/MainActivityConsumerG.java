package com.prirara.tribe.android.module.main;

import com.huohuashe.haizeiwang.R;
import io.reactivex.functions.Consumer;

/**
 * Forwards to the block-success handler for the bound activity.
 */
final class MainActivityConsumerG implements Consumer {
    private final MainActivity activity;

    private MainActivityConsumerG(MainActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(MainActivity activity) {
        return new MainActivityConsumerG(activity);
    }

    @Override
    public void accept(Object data) throws Exception {
        activity.showToastRes(R.string.feedback_success);
    }
}
