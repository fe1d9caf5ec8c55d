/*
 * Screen where the user enters a new password after the SMS code step, using the phone and code
 * fields set up through ActivityNavigator. As the user types, a hint shows whether the password is
 * long enough and the submit button is updated. Submitting sends a PasswordResetRequest to the
 * presenter. On success onPasswordReset posts a ResetPasswordEvent, which RegisterCompleteActivity
 * also listens for, and then closes this screen.
 */
package com.prirara.tribe.android.module.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;

import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.databinding.ResetPasswordActivityBinder;
import com.prirara.tribe.android.model.api.PasswordResetRequest;
import com.prirara.tribe.android.module.account.event.ResetPasswordEvent;
import com.prirara.tribe.android.module.account.presenter.PasswordResetPresenter;
import com.prirara.tribe.android.module.account.presenter.impl.PasswordResetPresenterImpl;
import com.prirara.tribe.android.module.account.view.PasswordResetView;
import com.prirara.tribe.android.module.base.BaseActivity;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.util.EventBus;
import com.prirara.tribe.android.util.KeyboardUtils;
import com.prirara.tribe.android.util.SessionManager;
import com.prirara.tribe.android.util.dialog.CustomDialog;
import com.prirara.tribe.android.util.glide.ImageLoader;
import com.prirara.tribe.android.util.rx.ClickThrottle;

import app.navigation.ActivityNavigator;

public class ResetPasswordActivity extends BaseActivity<ResetPasswordActivityBinder, BasePresenter> implements PasswordResetView {
    // 手机号
    String phone;

    // 重设密码用的验证码
    String code;

    /**
     * The base class stores this as presenter, and submitNewPassword casts it to
     * PasswordResetPresenter, so newPresenter must return that type.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected PasswordResetPresenter newPresenter() {
        return new PasswordResetPresenterImpl();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_password;
    }

    @Override
    protected void initData() {
        ImageLoader.loadImage(((ResetPasswordActivityBinder) binding).getBackgroundImage(),
                SessionManager.getCurrentCommunity().backgroundUrl);

        ClickThrottle.clicks(((ResetPasswordActivityBinder) binding).submitButton).subscribe(o -> submitNewPassword());
        ClickThrottle.clicks(((ResetPasswordActivityBinder) binding).closeButton).subscribe(o -> onBackPressed());
        ClickThrottle.clicks(((ResetPasswordActivityBinder) binding).passwordToggle)
                .subscribe(o -> togglePasswordVisibility());

        // The toggle is shown only when there is text. The hint has three states: hidden when
        // empty, an info icon below 6 characters, and a check icon at 6 or more. For example,
        // "abc" shows the info hint and "abcdef" shows the valid one.
        com.jakewharton.rxbinding2.widget.RxTextView.textChanges(((ResetPasswordActivityBinder) binding).passwordInput)
                .compose(bindUntilDestroy())
                .subscribe(charSequence -> {
                    ((ResetPasswordActivityBinder) binding).passwordToggle
                            .setVisibility(TextUtils.isEmpty(charSequence) ? View.GONE : View.VISIBLE);
                    String password = ((ResetPasswordActivityBinder) binding).passwordInput.getText().toString();
                    if (TextUtils.isEmpty(password)) {
                        ((ResetPasswordActivityBinder) binding).passwordHint.setVisibility(View.INVISIBLE);
                    } else if (password.length() < 6) {
                        ((ResetPasswordActivityBinder) binding).passwordHint.setVisibility(View.VISIBLE);
                        ((ResetPasswordActivityBinder) binding).passwordHint
                                .setText(getString(R.string.input_password));
                        ((ResetPasswordActivityBinder) binding).passwordHint
                                .setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_info, 0, 0, 0);
                    } else {
                        ((ResetPasswordActivityBinder) binding).passwordHint.setVisibility(View.VISIBLE);
                        ((ResetPasswordActivityBinder) binding).passwordHint
                                .setText(getString(R.string.valid_password));
                        ((ResetPasswordActivityBinder) binding).passwordHint
                                .setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_correct, 0, 0, 0);
                    }
                    // Runs after the hint update so the submit button follows every change of
                    // text.
                    updateSubmitEnabled();
                });

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    @Override
    protected void initView() {
        // Injects phone and code from the navigator; without them the request is sent
        // with null fields.
        EventBus.getBus().register(this);
        // Runs after registering on the bus, so by initData the phone and code fields are in place
        // for the request.
        ActivityNavigator.injectResetPassword(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        ActivityNavigator.saveResetPasswordState(this, outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        ActivityNavigator.restoreResetPasswordState(this, savedInstanceState);
    }

    @Override
    protected void initEvents() {

    }

    /**
     * The event is posted before the screen closes, so RegisterCompleteActivity closes as well and
     * the user does not land back on the code screen.
     */
    @Override
    public void onPasswordReset() {
        EventBus.getBus().post(new ResetPasswordEvent());
        showToastRes(R.string.reset_password_success);
        closePage();
    }

    /**
     * Submit is enabled for any non-empty text, even below the minimum; submitNewPassword enforces
     * the 6-character rule.
     */
    final void updateSubmitEnabled() {
        String password = ((ResetPasswordActivityBinder) binding).passwordInput.getText().toString();
        ((ResetPasswordActivityBinder) binding).submitButton.setEnabled(!TextUtils.isEmpty(password));
    }

    final void submitNewPassword() {
        String password = ((ResetPasswordActivityBinder) binding).passwordInput.getText().toString();

        // A short password, for example 5 characters, opens a dialog with a single button and
        // sends nothing.
        if (TextUtils.isEmpty(password) || password.length() < 6) {
            new CustomDialog.DialogBuilder(this)
                    .setTitle(getString(R.string.input_password))
                    .setNegativeVisible(false)
                    .setPositiveText(getString(R.string.know_it_a))
                    .setPositiveTextColor(R.color.colorAccent)
                    .setPositiveBackgroundRes(R.drawable.sel_dialog_single)
                    .buildAndShow();
        } else {
            PasswordResetRequest requestParams = new PasswordResetRequest();
            requestParams.password = password;
            requestParams.verifyCode = code;
            requestParams.mobilePhoneNumber = phone;

            ((PasswordResetPresenter) presenter).resetPassword(requestParams);
        }
    }

    /**
     * A plain-text transformation switches to masked, and any other state switches to plain. The
     * toggle's selected state mirrors the choice. The cursor is then moved back to the end of the
     * text.
     */
    final void togglePasswordVisibility() {
        if (((ResetPasswordActivityBinder) binding).passwordInput
                .getTransformationMethod() instanceof HideReturnsTransformationMethod) {
            ((ResetPasswordActivityBinder) binding).passwordInput
                    .setTransformationMethod(PasswordTransformationMethod.getInstance());
            ((ResetPasswordActivityBinder) binding).passwordToggle.setSelected(false);
        } else {
            ((ResetPasswordActivityBinder) binding).passwordInput
                    .setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            ((ResetPasswordActivityBinder) binding).passwordToggle.setSelected(true);
        }
        ((ResetPasswordActivityBinder) binding).passwordInput
                .setSelection(((ResetPasswordActivityBinder) binding).passwordInput.getText().length());
    }

    @Override
    public void onBackPressed() {
        // Hides the keyboard before closing so it does not stay open over the previous screen.
        KeyboardUtils.hideKeyboard(((ResetPasswordActivityBinder) binding).passwordInput);
        closePage();
    }
}
