/*
 * Collects a nickname and password for registration, checks the nickname with a presenter on every
 * edit and rates the password length as it is typed, then opens the phone screen with both values.
 * Each text change refreshes its tip and recomputes whether submit is enabled. The presenter's
 * answers come back through onNicknameChecked or showNicknameError and set nicknameOccupied, which
 * submitRegister reads. Submission checks nickname length, then the occupied flag, then password
 * length, and shows a one-button dialog for the first rule that fails. A RegisterEvent on the bus
 * closes the screen.
 */
package com.prirara.tribe.android.module.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;

import com.huohuashe.haizeiwang.R;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.prirara.tribe.android.databinding.ActivityRegisterBinding;
import com.prirara.tribe.android.module.account.event.RegisterEvent;
import com.prirara.tribe.android.module.account.presenter.NicknameCheckPresenter;
import com.prirara.tribe.android.module.account.presenter.impl.NicknameCheckPresenterImpl;
import com.prirara.tribe.android.module.account.view.NicknameView;
import com.prirara.tribe.android.module.base.BaseActivity;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.util.Analytics;
import com.prirara.tribe.android.util.Emoji;
import com.prirara.tribe.android.util.EventBus;
import com.prirara.tribe.android.util.KeyboardUtils;
import com.prirara.tribe.android.util.SessionManager;
import com.prirara.tribe.android.util.dialog.CustomDialog;
import com.prirara.tribe.android.util.glide.ImageLoader;
import com.prirara.tribe.android.util.rx.ClickThrottle;

import app.navigation.ActivityNavigator;

import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends BaseActivity<ActivityRegisterBinding, BasePresenter> implements NicknameView {
    /**
     * Holds the result of the latest answer received from the nickname check. It is false until an
     * answer arrives, so a submit before any answer is not blocked by it.
     */
    boolean nicknameOccupied = false;

    /**
     * The base class keeps this as presenter. It is cast back to NicknameCheckPresenter each time
     * a nickname is checked.
     */
    @Override protected BasePresenter createPresenter() {
        return createRegisterPresenter();
    }

    protected NicknameCheckPresenter createRegisterPresenter() {
        return new NicknameCheckPresenterImpl();
    }

    @Override protected int getLayoutId() {return R.layout.activity_register;}

    @Override protected void initView() {
        ImageLoader.loadBackground(((ActivityRegisterBinding) binding).getRoot(),
                SessionManager.getCurrentCommunity().backgroundUrl);

        // This button only opens the account screen through ActivityNavigator and sends no request
        // itself.
        ClickThrottle.clicks(((ActivityRegisterBinding) binding).verifyCodeButton).subscribe(ignored -> requestVerifyCode());
        ClickThrottle.clicks(((ActivityRegisterBinding) binding).back).subscribe(ignored -> onBackPressed());
        ClickThrottle.clicks(((ActivityRegisterBinding) binding).clearNickname)
                .subscribe(ignored -> ((ActivityRegisterBinding) binding).nicknameInput.setText(""));
        ClickThrottle.clicks(((ActivityRegisterBinding) binding).submit).subscribe(ignored -> submitRegister());
        ClickThrottle.clicks(((ActivityRegisterBinding) binding).togglePassword).subscribe(ignored -> togglePasswordVisibility());
        // A typed nickname is checked with the server, an empty one hides the tip
        RxTextView.textChanges(((ActivityRegisterBinding) binding).nicknameInput)
                .compose(bindUntilDestroy())
                .subscribe(text -> {
                    ((ActivityRegisterBinding) binding).clearNickname.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
                    String nickname = ((ActivityRegisterBinding) binding).nicknameInput.getText().toString();
                    // Each non-empty edit starts a fresh check, so typing "abc" asks three times,
                    // for "a", "ab" and "abc". Clearing the field hides the tip but leaves
                    // nicknameOccupied as it was.
                    if (!TextUtils.isEmpty(nickname)) {
                        ((NicknameCheckPresenter) presenter).checkNickname(nickname);
                    } else {
                        ((ActivityRegisterBinding) binding).nicknameTip.setVisibility(View.INVISIBLE);
                    }
                    // This runs after every nickname edit, whatever the check result, because
                    // submit depends only on both fields holding text.
                    updateSubmitButton();
                });
        // The password tip tells whether the password is long enough
        RxTextView.textChanges(((ActivityRegisterBinding) binding).passwordInput)
                .compose(bindUntilDestroy())
                .subscribe(text -> {
                    ((ActivityRegisterBinding) binding).togglePassword.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
                    String password = ((ActivityRegisterBinding) binding).passwordInput.getText().toString();
                    // There are three tiers. Empty hides the tip, fewer than 6 characters shows
                    // the input_password text with an info icon, and 6 or more shows the valid
                    // text with a check icon. For example, "12345" gets the info tip and "123456"
                    // the valid one.
                    if (TextUtils.isEmpty(password)) {
                        ((ActivityRegisterBinding) binding).passwordTip.setVisibility(View.INVISIBLE);
                    } else if (password.length() < 6) {
                        ((ActivityRegisterBinding) binding).passwordTip.setVisibility(View.VISIBLE);
                        ((ActivityRegisterBinding) binding).passwordTip.setText(getString(R.string.input_password));
                        ((ActivityRegisterBinding) binding).passwordTip
                                .setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_info, 0, 0, 0);
                    } else {
                        ((ActivityRegisterBinding) binding).passwordTip.setVisibility(View.VISIBLE);
                        ((ActivityRegisterBinding) binding).passwordTip.setText(getString(R.string.psw_valid_tip));
                        ((ActivityRegisterBinding) binding).passwordTip
                                .setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_correct, 0, 0, 0);
                    }
                    updateSubmitButton();
                });

        // The soft keyboard is asked to show when the window takes focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    @Override public void beforeViewBound() {
        // Registering on the bus lets onRegisterEvent close this screen.
        EventBus.getBus().register(this);
        ActivityNavigator.injectRegister(this);
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // super saves the view state first, then ActivityNavigator adds this screen's values to
        // the same bundle.
        ActivityNavigator.saveRegisterState(this, outState);
    }

    @Override protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        ActivityNavigator.restoreRegisterState(this, savedInstanceState);
    }

    @Override protected void initData() {}

    final void submitRegister() {
        String password = ((ActivityRegisterBinding) binding).passwordInput.getText().toString();
        String nickname = ((ActivityRegisterBinding) binding).nicknameInput.getText().toString();
        // The limits 2 and 8 are inclusive and are also passed into the alert text. "a" and the
        // 9-character "abcdefghi" fail, while "ab" and "abcdefgh" pass.
        if (!TextUtils.isEmpty(nickname)
                && nickname.length() >= 2
                && nickname.length() <= 8) {
            // An occupied nickname stops submission before the password is looked at, and the
            // dialog names the nickname currently in the input.
            if (nicknameOccupied) {
                new CustomDialog.DialogBuilder(this).setMessage(getString(R.string.nickname_occupy,
                        ((ActivityRegisterBinding) binding).nicknameInput.getText().toString()))
                        .setCancelable(false)
                        .setNegativeText(getString(R.string.know_it_a))
                        .setNegativeTextColor(R.color.colorAccent)
                        .setNegativeBackground(R.drawable.sel_dialog_single)
                        .buildAndShow();
            } else if (!TextUtils.isEmpty(password) && password.length() >= 6) {
                // Only the nickname goes into the analytics properties, and the password is left
                // out of them.
                final Map<String, Object> info = new HashMap<>();
                info.put("nickname", ((ActivityRegisterBinding) binding).nicknameInput.getText().toString());
                Analytics.trackEventWithProperties("REGISTER_INFO_FILLED", info);
                // The nickname and password are handed to the phone screen with forget set to
                // false.
                ActivityNavigator.phoneBuilder().setNickname(nickname).setPassword(password).setForget(false).start(this);
            } else {
                new CustomDialog.DialogBuilder(this).setMessage(getString(R.string.input_password))
                        .setCancelable(false)
                        .setNegativeText(getString(R.string.know_it_a))
                        .setNegativeTextColor(R.color.colorAccent)
                        .setNegativeBackground(R.drawable.sel_dialog_single)
                        .buildAndShow();
            }
        } else {
            new CustomDialog.DialogBuilder(this).setMessage(getString(R.string.nickname_length_alert, 2, 8))
                    .setCancelable(false)
                    .setNegativeText(getString(R.string.know_it_a))
                    .setNegativeTextColor(R.color.colorAccent)
                    .setNegativeBackground(R.drawable.sel_dialog_single)
                    .buildAndShow();
        }
    }

    /**
     * Submit is enabled once both fields hold any text at all. Length and availability are only
     * enforced in submitRegister, which answers with a dialog instead.
     */
    final void updateSubmitButton() {
        String password = ((ActivityRegisterBinding) binding).passwordInput.getText().toString();
        String nickname = ((ActivityRegisterBinding) binding).nicknameInput.getText().toString();
        ((ActivityRegisterBinding) binding).submit.setEnabled(!TextUtils.isEmpty(password) && !TextUtils.isEmpty(nickname));
    }

    /**
     * Opens the account screen through ActivityNavigator.
     */
    final void requestVerifyCode() {
        ActivityNavigator.accountBuilder().start(this);
    }

    /**
     * A HideReturnsTransformationMethod means the password is shown as plain text, so this
     * switches back to masking and unselects the toggle, or does the reverse. Replacing the
     * transformation can move the cursor, so the selection is put back at the end of the text.
     */
    final void togglePasswordVisibility() {
        if (((ActivityRegisterBinding) binding).passwordInput.getTransformationMethod() instanceof HideReturnsTransformationMethod) {
            ((ActivityRegisterBinding) binding).passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            ((ActivityRegisterBinding) binding).togglePassword.setSelected(false);
        } else {
            ((ActivityRegisterBinding) binding).passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            ((ActivityRegisterBinding) binding).togglePassword.setSelected(true);
        }
        ((ActivityRegisterBinding) binding).passwordInput
                .setSelection(((ActivityRegisterBinding) binding).passwordInput.getText().length());
    }

    /**
     * Both branches show the tip, set nicknameOccupied and use the nickname argument in the
     * message, with a check icon when it is available and an info icon when it is taken.
     */
    @Override public void onNicknameChecked(String nickname, boolean available) {
        ((ActivityRegisterBinding) binding).nicknameTip.setVisibility(View.VISIBLE);
        if (available) {
            nicknameOccupied = false;
            ((ActivityRegisterBinding) binding).nicknameTip.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_correct, 0, 0, 0);
            ((ActivityRegisterBinding) binding).nicknameTip.setText(getString(R.string.nickname_available, nickname, Emoji.getCelebrationEmoji()));
        } else {
            nicknameOccupied = true;
            ((ActivityRegisterBinding) binding).nicknameTip.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_info, 0, 0, 0);
            ((ActivityRegisterBinding) binding).nicknameTip.setText(getString(R.string.nickname_invalid, nickname, Emoji.getFaceEmoji()));
        }
    }

    /**
     * An error sets nicknameOccupied to false, so a failed check does not block submission. The
     * message is shown in the tip as given.
     */
    @Override public void showNicknameError(String message) {
        nicknameOccupied = false;
        ((ActivityRegisterBinding) binding).nicknameTip.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_info, 0, 0, 0);
        ((ActivityRegisterBinding) binding).nicknameTip.setVisibility(View.VISIBLE);
        ((ActivityRegisterBinding) binding).nicknameTip.setText(message);
    }

    /**
     * Registration always asks before leaving. Both inputs lose the keyboard first, and only
     * confirm calls finish().
     */
    @Override public void onBackPressed() {
        KeyboardUtils.hideKeyboard(((ActivityRegisterBinding) binding).nicknameInput);
        KeyboardUtils.hideKeyboard(((ActivityRegisterBinding) binding).passwordInput);
        new CustomDialog.DialogBuilder(this).setMessage(getString(R.string.register_uncomplete))
                .setNegativeText(getString(R.string.cancel))
                .setPositiveText(getString(R.string.confirm))
                .setPositiveClickListener(view -> finish())
                .buildAndShow();
    }

    /**
     * Any RegisterEvent on the bus closes this screen through closePage.
     */
    @Override @Subscribe public void onRegisterEvent(RegisterEvent event) {
        closePage();
    }
}
