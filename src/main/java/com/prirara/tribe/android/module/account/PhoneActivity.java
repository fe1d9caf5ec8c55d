/*
 * Collects a phone number, asks a presenter to send a verification code to it and, once told the
 * code was sent, opens the next screen with the nickname, token, reset flag and number. The
 * resetPassword flag picks between the registration look and the password-reset look in initView.
 * It also decides whether back asks for confirmation. The activity registers itself on the event
 * bus, so a RegisterEvent or ResetPasswordEvent closes it.
 */
package com.prirara.tribe.android.module.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.huohuashe.haizeiwang.R;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.prirara.tribe.android.databinding.ActivityPhoneBinding;
import com.prirara.tribe.android.module.account.event.RegisterEvent;
import com.prirara.tribe.android.module.account.event.ResetPasswordEvent;
import com.prirara.tribe.android.module.account.presenter.PhoneVerificationPresenter;
import com.prirara.tribe.android.module.account.presenter.impl.PhoneVerificationPresenterImpl;
import com.prirara.tribe.android.module.account.view.VerificationView;
import com.prirara.tribe.android.module.base.BaseActivity;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.util.Analytics;
import com.prirara.tribe.android.util.Emoji;
import com.prirara.tribe.android.util.EventBus;
import com.prirara.tribe.android.util.KeyboardUtils;
import com.prirara.tribe.android.util.SessionManager;
import com.prirara.tribe.android.util.ValidationUtils;
import com.prirara.tribe.android.util.dialog.CustomDialog;
import com.prirara.tribe.android.util.glide.ImageLoader;
import com.prirara.tribe.android.util.rx.ClickThrottle;

import app.navigation.ActivityNavigator;

public class PhoneActivity extends BaseActivity<ActivityPhoneBinding, BasePresenter> implements VerificationView {
    /**
     * userName fills the registration title, and token is passed on as the password in
     * onVerificationSent.
     */
    String userName, token;
    /**
     * True for the forgotten-password flow. It is read in initView, onBackPressed and
     * onVerificationSent, so it must be set before initView runs.
     */
    boolean resetPassword;

    /**
     * The base class keeps this as presenter. sendVerificationCode casts it back to
     * PhoneVerificationPresenter, so whatever createPhonePresenter returns is what receives the
     * request.
     */
    @Override protected BasePresenter createPresenter() {
        return createPhonePresenter();
    }

    @Override protected int getLayoutId() {return R.layout.activity_phone;}

    protected PhoneVerificationPresenter createPhonePresenter() {
        return new PhoneVerificationPresenterImpl();
    }

    @Override protected void initView() {
        ImageLoader.loadBackground(((ActivityPhoneBinding) binding).getRoot(),
                SessionManager.getCurrentCommunity().backgroundUrl);

        ClickThrottle.clicks(((ActivityPhoneBinding) binding).back).subscribe(ignored -> onBackPressed());
        ClickThrottle.clicks(((ActivityPhoneBinding) binding).clearPhone)
                .subscribe(ignored -> ((ActivityPhoneBinding) binding).phoneInput.setText(""));
        ClickThrottle.clicks(((ActivityPhoneBinding) binding).sendCode).subscribe(ignored -> sendVerificationCode());

        // Reset mode hides the welcome texts and the register tip and asks for an already
        // registered number. Registration mode shows them and puts userName into the title.
        if (resetPassword) {
            ((ActivityPhoneBinding) binding).welcomeTitle.setVisibility(View.GONE);
            ((ActivityPhoneBinding) binding).welcomeSubtitle.setVisibility(View.GONE);
            ((ActivityPhoneBinding) binding).phoneInput.setHint(R.string.input_registered_phone);
            ((ActivityPhoneBinding) binding).registerTip.setVisibility(View.GONE);
            ((ActivityPhoneBinding) binding).title.setText(getString(R.string.verify_phone));
        } else {
            ((ActivityPhoneBinding) binding).welcomeTitle.setVisibility(View.VISIBLE);
            ((ActivityPhoneBinding) binding).welcomeTitle.setText(getString(R.string.welcome_title, Emoji.getCelebrationEmoji()));
            ((ActivityPhoneBinding) binding).welcomeSubtitle.setVisibility(View.VISIBLE);
            ((ActivityPhoneBinding) binding).phoneInput.setHint(R.string.input_phone);
            ((ActivityPhoneBinding) binding).registerTip.setVisibility(View.VISIBLE);
            ((ActivityPhoneBinding) binding).title.setText(getString(R.string.register_title, userName));
        }

        // The clear button and the send button follow whether a number has been typed
        RxTextView.textChanges(((ActivityPhoneBinding) binding).phoneInput).compose(bindUntilDestroy()).subscribe(text -> {
            ((ActivityPhoneBinding) binding).clearPhone.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
            ((ActivityPhoneBinding) binding).sendCode.setEnabled(!TextUtils.isEmpty(text));
        });
        // The soft keyboard is asked to show when the window takes focus, so the number can be
        // typed at once.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    @Override public void beforeViewBound() {
        // Registering on the bus is what lets onRegisterEvent and onResetPasswordEvent below be
        // delivered.
        EventBus.getBus().register(this);
        ActivityNavigator.injectPhone(this);
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // super runs first so the platform saves its view state, then ActivityNavigator adds this
        // screen's values to the same bundle.
        ActivityNavigator.savePhoneState(this, outState);
    }

    @Override protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        ActivityNavigator.restorePhoneState(this, savedInstanceState);
    }

    @Override protected void initData() {}

    @Override protected void onDestroy() {
        // The keyboard is hidden through the phone input before the base class tears the activity
        // down.
        KeyboardUtils.hideKeyboard(((ActivityPhoneBinding) binding).phoneInput);
        super.onDestroy();
    }

    @Override public void onBackPressed() {
        KeyboardUtils.hideKeyboard(((ActivityPhoneBinding) binding).phoneInput);
        // During registration the user is asked before leaving; the reset flow closes right away
        if (!resetPassword) {
            // Only the positive button is given an action, finish(), so leaving registration takes
            // an explicit confirm.
            new CustomDialog.DialogBuilder(this).setMessage(getString(R.string.register_will_complete))
                    .setNegativeText(getString(R.string.cancel))
                    .setPositiveText(getString(R.string.confirm))
                    .setPositiveClickListener(view -> finish())
                    .buildAndShow();
        } else {
            // This is the same closePage that the bus events call.
            closePage();
        }
    }

    final void sendVerificationCode() {
        String phone = ((ActivityPhoneBinding) binding).phoneInput.getText().toString();
        // A number that fails isChineseMobile gets a single-button notice, and no request is sent.
        if (!ValidationUtils.isChineseMobile(phone)) {
            new CustomDialog.DialogBuilder(this).setMessage(getString(R.string.phone_empty_tip))
                    .setCancelable(false)
                    .setNegativeText(getString(R.string.know_it_a))
                    .setNegativeTextColor(R.color.colorAccent)
                    .setNegativeBackground(R.drawable.sel_dialog_single)
                    .buildAndShow();
        } else {
            ((PhoneVerificationPresenter) presenter).sendVerificationCode(phone);
            // The event is logged when the request is handed to the presenter, before any sign
            // that the code arrived.
            Analytics.trackEvent("SEND_VERIFICATION_CODE");
        }
    }

    /**
     * The phone is read again from the input at this point, so the next screen receives whatever
     * the field holds now.
     */
    @Override public void onVerificationSent() {
        ActivityNavigator.registerCompleteBuilder()
                .setNickname(userName)
                .setPassword(token)
                .setForget(resetPassword)
                .setPhone(((ActivityPhoneBinding) binding).phoneInput.getText().toString())
                .start(this);
    }

    /**
     * Any RegisterEvent on the bus closes this screen, in the same way as a ResetPasswordEvent
     * below.
     */
    @Override @Subscribe public void onRegisterEvent(RegisterEvent event) {
        closePage();
    }

    @Override @Subscribe public void onResetPasswordEvent(ResetPasswordEvent event) {
        closePage();
    }
}
