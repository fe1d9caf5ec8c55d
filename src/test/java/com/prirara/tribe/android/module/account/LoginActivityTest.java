/*
 * Registers an account straight through the server API, then goes from the launcher through the
 * welcome screen to login. A wrong password must leave the app on the login screen with no saved
 * session token. The right one opens MainActivity, stores a token the server accepts for the same
 * account, sets the analytics distinct id to that user's id and finishes both earlier screens.
 */
package com.prirara.tribe.android.module.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.AppDriver;
import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.module.main.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Log in with phone and password. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Each test starts from an empty server and cleared session state; tearDown ends the started
     * activities so none carry over.
     */
    @Before
    public void setUp() throws Exception {
        AppDriver.newInstall();
    }

    @After
    public void tearDown() {
        AppDriver.close();
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndTheRightOneOpensTheHomeScreen() {
        // Signing up through the API means login is the only flow driven through screens here.
        AppDriver.signUp("13800138000", AppDriver.PASSWORD, "路飞");
        Activity welcome = AppDriver.next(AppDriver.launch());
        AppDriver.click(AppDriver.view(welcome, R.id.login_button));
        Activity login = AppDriver.next(welcome);

        ((EditText) AppDriver.view(login, R.id.phone_input)).setText("13800138000");
        ((EditText) AppDriver.view(login, R.id.password_input)).setText("wrong-password");
        AppDriver.click(AppDriver.view(login, R.id.login_button));
        // Waits on the toast text, since the login answer comes from the server asynchronously.
        AppDriver.waitUntil(() -> "手机号或密码错误".equals(AppDriver.toast()));
        assertNull(AppDriver.nextIntent(login));
        assertNull(MagicTribeApplication.getPreferences().getString("session_token"));

        ((EditText) AppDriver.view(login, R.id.password_input)).setText(AppDriver.PASSWORD);
        AppDriver.click(AppDriver.view(login, R.id.login_button));
        Activity home = AppDriver.next(login);
        assertTrue(home instanceof MainActivity);
        String token = MagicTribeApplication.getPreferences().getString("session_token");
        // The stored token is used as another phone would, proving it belongs to the account
        // signed up above.
        assertEquals("路飞", AppDriver.call(token, "GET", "members/me", null).getAsJsonObject().get("nickName").getAsString());
        // analytics now name the account that logged in
        assertEquals(AppDriver.call(token, "GET", "users/me", null).getAsJsonObject().get("id").getAsString(),
                MagicTribeApplication.getMixpanel().getDistinctId());
        // Both finishing means going back does not return to login or welcome.
        assertTrue(login.isFinishing());
        assertTrue(welcome.isFinishing());
    }
}
