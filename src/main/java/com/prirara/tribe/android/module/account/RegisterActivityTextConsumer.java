/*
 * Keeps the register screen's password toggle and submit button in step with each text value
 * emitted for a field.
 */
package com.prirara.tribe.android.module.account;

import android.text.TextUtils;
import android.view.View;

import io.reactivex.functions.Consumer;

final class RegisterActivityTextConsumer implements Consumer {

    private final RegisterActivity activity;

    private RegisterActivityTextConsumer(RegisterActivity activity) {
        this.activity = activity;
    }

    public static Consumer create(RegisterActivity activity) {
        return new RegisterActivityTextConsumer(activity);
    }

    @Override
    public void accept(Object o) throws Exception {
        // TextUtils.isEmpty treats null and zero-length text alike, so both hide the toggle, and
        // any other text shows it; an emission that is not a CharSequence fails the cast.
        activity.binding.togglePassword.setVisibility(TextUtils.isEmpty((CharSequence) o) ? View.GONE : View.VISIBLE);
        activity.updateSubmitButton();
    }
}
