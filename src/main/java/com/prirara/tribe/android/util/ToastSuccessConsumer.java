/*
 * Stateless singleton that shows the feedback-success toast with the application context and
 * ignores the value it receives, so one instance serves every subscription.
 */
package com.prirara.tribe.android.util;

import android.widget.Toast;

import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.MagicTribeApplication;

import io.reactivex.functions.Consumer;

final class ToastSuccessConsumer implements Consumer {
    private static final ToastSuccessConsumer INSTANCE = new ToastSuccessConsumer();

    private ToastSuccessConsumer() {

    }

    public static Consumer getInstance() {

        return INSTANCE;
    }

    @Override public void accept(Object ignored) throws Exception {

        Toast.makeText(MagicTribeApplication.getContext(), R.string.feedback_success, Toast.LENGTH_SHORT)
            .show();
    }
}
