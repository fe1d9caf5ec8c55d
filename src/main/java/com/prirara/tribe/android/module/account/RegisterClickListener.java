package com.prirara.tribe.android.module.account;

import android.view.View;

/**
 * Finishes the RegisterActivity given to create() when the dialog button is clicked.
 */
final class RegisterClickListener implements View.OnClickListener {
    private final RegisterActivity activity;

    private RegisterClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(RegisterActivity activity) {
        return new RegisterClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
