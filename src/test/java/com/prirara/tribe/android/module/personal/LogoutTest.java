/*
 * Signs a member in at home, opens their own page from the drawer, and confirms the log-out
 * dialog. It then checks three things: the next screen is the login choice, the stored session
 * token is now null, and that screen moves straight on to the login screen. Last, it keeps calling
 * the server with the old token until members/me fails with a 403, which shows the session ended
 * on the server as well as on the device.
 */
package com.prirara.tribe.android.module.personal;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.app.AlertDialog;

import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.AppDriver;
import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.module.account.LoginActivity;
import com.prirara.tribe.android.module.account.LoginRegisterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Log out from one's own page (the log-out on a 403 is ErrorMessagesTest's). */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.newInstall();
    }

    @After
    public void tearDown() {
        AppDriver.close();
    }

    @Test
    public void theLogOutOfOnesOwnPageEndsTheSession() {
        Activity home = AppDriver.home("13800138000", "路飞");
        // The token is read before logging out, because afterwards the preference is null and the
        // server check still needs it.
        String token = MagicTribeApplication.getPreferences().getString("session_token");
        AppDriver.click(AppDriver.view(home, R.id.drawer_profile));
        Activity personal = AppDriver.next(home);
        AppDriver.click(AppDriver.view(personal, R.id.right_button));
        // The confirmation dialog is found through its positive button, and tapping it starts the
        // log-out.
        AppDriver.click(((AlertDialog) AppDriver.dialog(android.R.id.button1)).getButton(AlertDialog.BUTTON_POSITIVE));
        // the session is gone and the login choice comes up on a fresh task, opening the login at once
        Activity choice = AppDriver.next(personal);
        assertTrue(choice instanceof LoginRegisterActivity);
        assertNull(MagicTribeApplication.getPreferences().getString("session_token"));
        assertTrue(AppDriver.next(choice) instanceof LoginActivity);
        // and the server no longer knows it
        AppDriver.waitUntil(() -> {
            try {
                AppDriver.call(token, "GET", "members/me", null);
                return false;
            } catch (AssertionError ended) {
                // AppDriver.call reports a failed request as an AssertionError; a message without
                // 403 makes this poll return false, so waitUntil keeps trying.
                return ended.getMessage().contains("403");
            }
        });
    }
}
