/*
 * Screen where the user types the SMS code after giving a phone number, either to create an
 * account or, in reset mode, to go on to choosing a new password. The phone, password, nickname,
 * area code and mode fields are used by the steps below and are passed to ActivityNavigator's
 * inject, save and restore calls. Typing fills four display boxes. Confirm either asks the
 * presenter to create the user or opens the reset-password screen, and the presenter reports back
 * through the RegisterUserView callbacks. A 20-second countdown locks the resend button when the
 * screen opens and after each code is sent. A ResetPasswordEvent from the event bus closes the
 * screen.
 */
package com.prirara.tribe.android.module.account;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.databinding.RegisterCompleteActivityBinder;
import com.prirara.tribe.android.model.entity.Person;
import com.prirara.tribe.android.model.api.CreateUserRequest;
import com.prirara.tribe.android.module.account.event.RegisterEvent;
import com.prirara.tribe.android.module.account.event.ResetPasswordEvent;
import com.prirara.tribe.android.module.account.presenter.RegisterPhonePresenter;
import com.prirara.tribe.android.module.account.presenter.impl.RegisterPhonePresenterImpl;
import com.prirara.tribe.android.module.account.view.RegisterUserView;
import com.prirara.tribe.android.module.base.BaseActivity;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.util.Analytics;
import com.prirara.tribe.android.util.AppIntents;
import com.prirara.tribe.android.util.EventBus;
import com.prirara.tribe.android.util.KeyboardUtils;
import com.prirara.tribe.android.util.SessionManager;
import com.prirara.tribe.android.util.ValidationUtils;
import com.prirara.tribe.android.util.dialog.CustomDialog;
import com.prirara.tribe.android.util.glide.ImageLoader;
import com.prirara.tribe.android.util.rx.ClickThrottle;

import app.navigation.ActivityNavigator;

import io.reactivex.Flowable;

import java.util.concurrent.TimeUnit;

/**
 * 输入短信验证码，完成注册或进入重设密码
 */
public class RegisterCompleteActivity extends BaseActivity<RegisterCompleteActivityBinder, BasePresenter>
        implements RegisterUserView {
    // 手机号
    String mobilePhone;

    // 注册用的密码
    String password;

    // 注册时填写的昵称
    String nickname;

    /**
     * Sent with the phone number in the create-user request.
     */
    String areaCode;

    // 是否是重设密码流程
    boolean resetMode;

    /**
     * The base class keeps this as presenter, and later code casts it to RegisterPhonePresenter,
     * so an override of newPresenter must return that type.
     */
    @Override protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * The screen is registered on the bus here so that onResetPasswordEvent can receive the event
     * posted when the password reset succeeds.
     */
    @Override protected void initView() {
        ActivityNavigator.injectRegisterComplete(this);
        EventBus.getBus().register(this);
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        ActivityNavigator.saveRegisterCompleteState(this, outState);
    }

    @Override protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        ActivityNavigator.restoreRegisterCompleteState(this, savedInstanceState);
    }

    /**
     * Runs after initView, so the injected fields such as resetMode and mobilePhone are already
     * set when the label and phone text are chosen.
     */
    @Override protected void initData() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        ImageLoader.loadImage(((RegisterCompleteActivityBinder) binding).getBackgroundImage(),
                SessionManager.getCurrentCommunity().backgroundUrl);

        // All three buttons go through ClickThrottle before reaching their handlers.
        ClickThrottle.clicks(((RegisterCompleteActivityBinder) binding).confirmButton).subscribe(o -> register());
        ClickThrottle.clicks(((RegisterCompleteActivityBinder) binding).closeButton).subscribe(o -> onBackPressed());
        ClickThrottle.clicks(((RegisterCompleteActivityBinder) binding).sendCodeButton)
                .subscribe(o -> sendVerificationCode());

        // The same confirm button serves both flows, and only its label differs; register picks
        // the action.
        if (resetMode) {
            ((RegisterCompleteActivityBinder) binding).confirmButton.setText(R.string.reset_password);
        } else {
            ((RegisterCompleteActivityBinder) binding).confirmButton.setText(R.string.enter_community);
        }

        ((RegisterCompleteActivityBinder) binding).phoneText.setText(
                ValidationUtils.formatNumber(mobilePhone, com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberFormat.NATIONAL));
        ((RegisterCompleteActivityBinder) binding).codeInput
                .setOnClickListener(v -> ((EditText) v).setSelection(((EditText) v).getText().length()));

        // Each text change redraws the four code boxes from the current input, and
        // bindUntilDestroy ends the subscription with the screen.
        com.jakewharton.rxbinding2.widget.RxTextView.textChanges(((RegisterCompleteActivityBinder) binding).codeInput)
                .compose(bindUntilDestroy())
                .subscribe(charSequence -> {
                    TextView[] textViews = {
                            ((RegisterCompleteActivityBinder) binding).codeBox1,
                            ((RegisterCompleteActivityBinder) binding).codeBox2,
                            ((RegisterCompleteActivityBinder) binding).codeBox3,
                            ((RegisterCompleteActivityBinder) binding).codeBox4
                    };

                    // The text is read from the view rather than taken from the emitted
                    // charSequence, so both always match what the field shows now.
                    char[] chars = ((RegisterCompleteActivityBinder) binding).codeInput.getText().toString()
                            .toCharArray();

                    ((RegisterCompleteActivityBinder) binding).confirmButton.setEnabled(chars.length > 0);

                    // Only the first four characters are shown. For input "12", box 1 shows "1",
                    // box 2 shows "2", and boxes 3 and 4 are hidden. Any fifth character is
                    // ignored here.
                    for (int i = 0; i < 4; i++) {
                        if (i < chars.length) {
                            textViews[i].setText(chars[i] + "");
                            textViews[i].setVisibility(View.VISIBLE);
                        } else {
                            textViews[i].setVisibility(View.INVISIBLE);
                        }
                    }
                });

        // Starts the first lockout of the resend button as soon as the screen opens.
        countDown();
    }

    @Override protected void initEvents() {

    }

    /**
     * Focuses the phone text and forces the soft keyboard open on every resume, including a return
     * from the SMS app.
     */
    @Override protected void onResume() {
        super.onResume();

        ((RegisterCompleteActivityBinder) binding).phoneText.requestFocus();
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                .toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * The keyboard is hidden through the binding before the base class runs its own teardown.
     */
    @Override protected void onDestroy() {
        KeyboardUtils.hideKeyboard(((RegisterCompleteActivityBinder) binding).phoneText);
        super.onDestroy();
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_register_complete;
    }

    /**
     * Shows a dialog once the code is sent. Its negative button tries to open the SMS app and logs
     * whether that worked. Its positive button shows the keyboard on the code field after a 200 ms
     * delay.
     */
    @Override public void onVerificationSent() {
        new CustomDialog.DialogBuilder(this)
                .setTitle(getString(R.string.verify_success))
                .setMessage(getString(R.string.verify_content))
                .setPositiveText(getString(R.string.know_it))
                .setNegativeText(getString(R.string.go_inbox))
                .setNegativeClickListener(v -> Analytics.trackEvent(AppIntents.openSmsApp(RegisterCompleteActivity.this)
                        ? "OPEN_SMS_SUCCESS" : "OPEN_SMS_FAILED"))
                .setPositiveClickListener(v -> ((RegisterCompleteActivityBinder) binding).codeInput.postDelayed(() ->
                        KeyboardUtils.showKeyboard(((RegisterCompleteActivityBinder) binding).codeInput), 200))
                .buildAndShow();

        // Starts the countdown again so that the code cannot be sent again for another 20 seconds.
        countDown();
    }

    /**
     * Links the analytics identity to the new user's id, tells bus listeners that registration
     * finished, opens the main screen and closes this one.
     */
    @Override public void onUserCreated(Person person) {
        MagicTribeApplication.getMixpanel().alias(person.id, null);

        KeyboardUtils.hideKeyboard(((RegisterCompleteActivityBinder) binding).codeInput);
        EventBus.getBus().post(new RegisterEvent());
        ActivityNavigator.mainBuilder().start(this);

        finish();
    }

    /**
     * Clearing the input fires the text watcher, which hides all four boxes and disables confirm,
     * so the user starts the code again.
     */
    @Override public void onUserCreateFailed() {
        ((RegisterCompleteActivityBinder) binding).codeInput.setText("");
        ((RegisterCompleteActivityBinder) binding).codeInput.postDelayed(() ->
                KeyboardUtils.showKeyboard(((RegisterCompleteActivityBinder) binding).codeInput), 200);
    }

    @Override public void onVerificationFailed() {
        ((RegisterCompleteActivityBinder) binding).codeInput.postDelayed(() ->
                KeyboardUtils.showKeyboard(((RegisterCompleteActivityBinder) binding).codeInput), 200);
    }

    protected RegisterPhonePresenter newPresenter() {
        return new RegisterPhonePresenterImpl();
    }

    /**
     * Confirm is already enabled after a single character, so this length check is the real guard.
     * In reset mode the code is passed on to the reset-password screen instead of being sent to
     * the server here.
     */
    final void register() {
        String verificationCode = ((RegisterCompleteActivityBinder) binding).codeInput.getText().toString();

        if (verificationCode.length() < 4) {
            showToastRes(R.string.code_tip);
        } else if (resetMode) {
            ActivityNavigator.resetPasswordBuilder(mobilePhone, verificationCode).start(this);
        } else {
            // Builds the create-user request from the injected fields and the typed code; the
            // result comes back through onUserCreated or onUserCreateFailed.
            CreateUserRequest requestParams = new CreateUserRequest();
            requestParams.mobilePhoneNumber = mobilePhone;
            requestParams.areaCode = areaCode;
            requestParams.password = password;
            requestParams.nickName = nickname;
            requestParams.verifyCode = verificationCode;

            ((RegisterPhonePresenter) presenter).createUser(requestParams);

            Analytics.trackEvent("CONFIRM_REGISTER_CLICKED");
        }
    }

    /**
     * interval emits 0, 1, 2 and so on once a second, and map turns these into 20, 19, … 0.
     * take(21) stops after 0, so the label counts down from 20 to 0. On completion the button is
     * re-enabled with the resend text. On error the button is only re-enabled.
     */
    private void countDown() {
        ((RegisterCompleteActivityBinder) binding).sendCodeButton.setEnabled(false);

        // 从 20 秒倒数到 0
        Flowable.interval(0L, 1L, TimeUnit.SECONDS)
                .map(aLong -> 20L - aLong)
                .take(21L)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(aLong -> ((RegisterCompleteActivityBinder) binding).sendCodeButton
                        .setText(MagicTribeApplication.getContext().getString(R.string.verify_countdown, aLong)))
                .doOnComplete(() -> {
                    ((RegisterCompleteActivityBinder) binding).sendCodeButton.setEnabled(true);
                    ((RegisterCompleteActivityBinder) binding).sendCodeButton.setText(R.string.verify_repeat);
                })
                .compose(bindUntilDestroy())
                .subscribe(
                        aLong -> {
                        },
                        throwable -> {
                            throwable.printStackTrace();
                            ((RegisterCompleteActivityBinder) binding).sendCodeButton.setEnabled(true);
                        }
                );
    }

    /**
     * The result comes back through onVerificationSent or onVerificationFailed.
     */
    final void sendVerificationCode() {
        ((RegisterPhonePresenter) presenter).sendVerificationCode(mobilePhone);
        Analytics.trackEvent("SEND_VERIFICATION_CODE");
    }

    /**
     * In reset mode the screen closes at once. In the register flow a dialog asks first, and only
     * its confirm button, which is wired as the negative one, finishes the screen.
     */
    @Override public void onBackPressed() {
        KeyboardUtils.hideKeyboard(((RegisterCompleteActivityBinder) binding).codeInput);

        if (resetMode) {
            closePage();
        } else {
            new CustomDialog.DialogBuilder(this)
                    .setTitle(getString(R.string.register_change_phone))
                    .setPositiveText(getString(R.string.cancel))
                    .setNegativeText(getString(R.string.confirm))
                    .setNegativeClickListener(view -> finish())
                    .buildAndShow();
        }
    }

    /**
     * Reached when ResetPasswordActivity posts its event after a successful reset, so this screen
     * closes along with it.
     */
    @Override
    @com.hwangjr.rxbus.annotation.Subscribe
    public void onResetPasswordEvent(ResetPasswordEvent event) {
        closePage();
    }
}
