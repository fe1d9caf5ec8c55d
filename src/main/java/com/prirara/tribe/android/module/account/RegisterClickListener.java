package com.prirara.tribe.android.module.account;

import android.view.View;

/**
 * Forwards every click to RegisterActivity.onCheckedChanged with the activity given to create().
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
        RegisterActivity.onCheckedChanged(activity, view);
    }
}
