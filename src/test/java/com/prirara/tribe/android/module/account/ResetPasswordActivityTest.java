/*
 * Walks a password reset end to end for an account created directly on the server. The path runs
 * from the welcome screen to login, the phone screen, the code screen and a password screen. The
 * code screen accepts a wrong code, and the server refuses it only when the new password is
 * submitted. A five-character password is then refused and a six-character one accepted. The
 * flow's screens close and leave the login screen, where the new password signs in.
 */
package com.prirara.tribe.android.module.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.AppDriver;
import com.prirara.tribe.android.module.main.MainActivity;
import com.prirara.tribe.stub.server.TribeServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A forgotten password is reset through phone, code and new password, then logs in. */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordActivityTest {

    /**
     * Signed up first and then reset, so it must be the same number both times.
     */
    private static final String PHONE = "13800138000";

    @Before
    public void setUp() throws Exception {
        AppDriver.newInstall();
    }

    @After
    public void tearDown() {
        AppDriver.close();
    }

    @Test
    public void theNewPasswordLogsIn() {
        // The account has to exist on the server before the phone screen can get a reset code for
        // it.
        AppDriver.signUp(PHONE, AppDriver.PASSWORD, "路飞");
        Activity welcome = AppDriver.next(AppDriver.launch());
        AppDriver.click(AppDriver.view(welcome, R.id.login_button));
        Activity login = AppDriver.next(welcome);
        AppDriver.click(AppDriver.view(login, R.id.next_screen_button));
        Activity phone = AppDriver.next(login);
        AccountDriver.sendCode(phone, PHONE);
        Activity code = AppDriver.next(phone);
        // This title is what tells the code screen of a reset apart from the one for registration.
        assertTrue(AppDriver.shows(code, "重置密码"));
        // a wrong code is only found out when the new password is sent: the server's message, and back
        AccountDriver.type(code, R.id.code_input, AccountDriver.wrongCode(PHONE));
        AppDriver.click(AppDriver.view(code, R.id.confirm_button));
        // Even with a wrong code, a password screen opens, because the code is checked only when
        // the password is sent.
        Activity refused = AppDriver.next(code);
        AccountDriver.type(refused, R.id.password_input, "new123");
        AppDriver.click(AppDriver.view(refused, R.id.submit_button));
        AppDriver.waitUntil(() -> "验证码错误".equals(AppDriver.toast()));
        // After the refusal both screens stay open, so the member can correct the code.
        assertFalse(refused.isFinishing() || code.isFinishing());
        // The close button is the way back to the code screen.
        AppDriver.click(AppDriver.view(refused, R.id.close_button));
        assertTrue(refused.isFinishing());

        AccountDriver.type(code, R.id.code_input, TribeServer.get().verificationCode(PHONE));
        AppDriver.click(AppDriver.view(code, R.id.confirm_button));
        Activity reset = AppDriver.next(code);

        // The five characters of new12 bring up the prompt dialog, while the six of new123 below
        // are accepted.
        AccountDriver.type(reset, R.id.password_input, "new12");
        AppDriver.click(AppDriver.view(reset, R.id.submit_button));
        assertTrue(AccountDriver.dialogShows("请输入密码"));
        AccountDriver.dismissDialog();
        AccountDriver.type(reset, R.id.password_input, "new123");
        AppDriver.click(AppDriver.view(reset, R.id.submit_button));
        AppDriver.waitUntil(() -> "密码重置成功".equals(AppDriver.toast()));
        // A successful reset closes the reset, code and phone screens together.
        assertTrue(reset.isFinishing() && code.isFinishing() && phone.isFinishing());
        // The login screen stays open to take the new password.
        assertEquals(false, login.isFinishing());

        AccountDriver.type(login, R.id.phone_input, PHONE);
        AccountDriver.type(login, R.id.password_input, "new123");
        AppDriver.click(AppDriver.view(login, R.id.login_button));
        assertTrue(AppDriver.next(login) instanceof MainActivity);
    }
}
