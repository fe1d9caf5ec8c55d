/*
 * Drives the phone-and-password login screen. Edits to either field update the clear and eye icons
 * and enable the login button only when both fields are non-empty. doLogin validates the fields,
 * builds a LoginRequest and hands it to the presenter, which reports back through onLoginSuccess.
 * On success the screen opens the main screen and closes this page.
 */
package com.prirara.tribe.android.module.account;

import android.content.Intent;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;

import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.model.api.LoginRequest;
import com.prirara.tribe.android.databinding.LoginActivityBinder;
import com.prirara.tribe.android.module.account.presenter.RegisterPresenter;
import com.prirara.tribe.android.module.account.presenter.impl.RegisterPresenterImpl;
import com.prirara.tribe.android.module.account.view.LoginView;
import com.prirara.tribe.android.module.base.BaseActivity;
import com.prirara.tribe.android.util.KeyboardUtils;
import com.prirara.tribe.android.util.SessionManager;
import com.prirara.tribe.android.util.glide.ImageLoader;
import com.prirara.tribe.android.util.rx.ClickThrottle;
import app.navigation.ActivityNavigator;

public class LoginActivity extends BaseActivity<LoginActivityBinder, RegisterPresenter> implements LoginView {

  @Override protected RegisterPresenter createPresenter() {
    return createLoginPresenter();
  }

  /**
   * Overridable hook behind createPresenter; whatever it returns is the presenter that doLogin
   * sends requests to.
   */
  protected RegisterPresenter createLoginPresenter() {
    return new RegisterPresenterImpl();
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_login;
  }

  @Override protected void initEvents() {
    // The current community is dereferenced without a null check, so one must be set before this
    // screen starts.
    ImageLoader.loadBackground(binding.getRoot(), SessionManager.getCurrentCommunity().backgroundUrl);
    ClickThrottle.clicks(binding.backButton).subscribe(click -> onBackPressed());

    ClickThrottle.clicks(binding.loginButton).subscribe(click -> doLogin());
    ClickThrottle.clicks(binding.nextScreenButton).subscribe(click -> openNextScreen());

    ClickThrottle.clicks(binding.phoneInput).subscribe(click -> binding.phoneInput.setCursorVisible(true));
    ClickThrottle.clicks(binding.clearPhoneButton).subscribe(click -> binding.phoneInput.setText(""));
    ClickThrottle.clicks(binding.passwordToggle).subscribe(click -> togglePasswordVisibility());

    // RxBinding's textChanges emits the current text on subscribe, so the icons and button get
    // their initial state straight away. bindUntilDestroy ends the stream when the activity is
    // destroyed.
    com.jakewharton.rxbinding2.widget.RxTextView.textChanges(binding.passwordInput).compose(this.<CharSequence>bindUntilDestroy())
        .subscribe(text -> {
          binding.passwordToggle.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
          updateLoginButton();
        });
    com.jakewharton.rxbinding2.widget.RxTextView.textChanges(binding.phoneInput)
        .compose(this.<CharSequence>bindUntilDestroy())
        .subscribe(text -> {
          binding.clearPhoneButton.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
          updateLoginButton();
        });
    // The keyboard's Done action goes through doLogin whether or not the button is enabled, so
    // doLogin's empty-field toasts are what guard this path.
    com.jakewharton.rxbinding2.widget.RxTextView.editorActions(binding.passwordInput).subscribe(actionId -> {
      if (actionId == EditorInfo.IME_ACTION_DONE) {
        doLogin();
      }
    });

    // Asks for the soft keyboard to be visible when the screen opens.
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
  }

  @Override protected void initData() {
  }

  /**
   * Enabled only when both fields are non-empty. For example, phone "5" and password "" gives a
   * disabled button. Whitespace counts as text because nothing is trimmed.
   */
  final void updateLoginButton() {
    boolean enabled = !(TextUtils.isEmpty(binding.phoneInput.getText().toString())
        || TextUtils.isEmpty(binding.passwordInput.getText().toString()));
    binding.loginButton.setEnabled(enabled);
  }

  /**
   * HideReturnsTransformationMethod means the password is currently shown, so a tap masks it and
   * deselects the toggle; any other method is replaced by plain text with the toggle selected.
   */
  public void togglePasswordVisibility() {
    if (binding.passwordInput.getTransformationMethod() instanceof HideReturnsTransformationMethod) {
      binding.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
      binding.passwordToggle.setSelected(false);
    } else {
      binding.passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
      binding.passwordToggle.setSelected(true);
    }
    // Moves the cursor back to the end of the text after the transformation method is swapped.
    binding.passwordInput.setSelection(binding.passwordInput.getText().length());
  }

  /**
   * Hides the keyboard from the phone field before the base teardown runs.
   */
  @Override protected void onDestroy() {
    KeyboardUtils.hideKeyboard(binding.phoneInput);
    super.onDestroy();
  }

  /**
   * Opens the phone-number screen built with setForget(true).
   */
  public void openNextScreen() {
    ActivityNavigator.phoneBuilder()
        .setForget(true)
        .start(this);
  }

  /**
   * Checks the phone first, so when both fields are empty only the phone toast appears. Only
   * non-empty input reaches presenter.login.
   */
  public void doLogin() {
    String phone = binding.phoneInput.getText().toString();
    String password = binding.passwordInput.getText().toString();
    if (TextUtils.isEmpty(phone)) {
      showToastRes(R.string.mobile_phone_number_empty);
    } else if (TextUtils.isEmpty(password)) {
      showToastRes(R.string.password_empty);
    } else {
      LoginRequest request = new LoginRequest();
      request.password = password;
      request.mobilePhoneNumber = phone;
      presenter.login(request);
    }
  }

  /**
   * Called by the presenter after a successful login; starts the main screen before closing this
   * page.
   */
  @Override public void onLoginSuccess() {

    ActivityNavigator.mainBuilder()
        .start(this);

    closePage();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only RESULT_OK for request code 101 finishes this activity; any other result goes to super
    // and nothing more.
    if (resultCode == RESULT_OK && requestCode == 101) {
      finish();
    }
  }

  /**
   * Hides the keyboard for both inputs before the default back handling; the back button's click
   * also routes here.
   */
  @Override public void onBackPressed() {
    KeyboardUtils.hideKeyboard(binding.phoneInput);
    KeyboardUtils.hideKeyboard(binding.passwordInput);
    super.onBackPressed();
  }
}
