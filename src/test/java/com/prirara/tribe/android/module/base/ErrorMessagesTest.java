package com.prirara.tribe.android.module.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.AppDriver;
import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.module.account.LoginActivity;
import com.prirara.tribe.android.module.account.LoginRegisterActivity;
import com.prirara.tribe.stub.server.TribeServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A session the server no longer knows (403) logs the member out; other failures show the
 * server's message, or the timeout text when the server can't be reached.
 */
@RunWith(RobolectricTestRunner.class)
public class ErrorMessagesTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.newInstall();
    }

    @After
    public void tearDown() {
        AppDriver.close();
        // The test stops the server, and the tests after it need it running again.
        TribeServer.start();
    }

    @Test
    public void anExpiredSessionLogsOutAndFailuresShowTheirMessage() {
        Activity home = AppDriver.home("13800138000", "路飞");
        String token = MagicTribeApplication.getPreferences().getString("session_token");
        // the session ends on the server (as logging out on another phone does)
        AppDriver.call(token, "DELETE", "sessions", null);

        // Any request that needs the session will do; the notifications drawer sends one.
        AppDriver.click(AppDriver.view(home, R.id.drawer_notification));
        // the first request refused logs out: the login choice replaces the whole task
        Intent[] logout = new Intent[1];
        // The refusal arrives later, so the test polls. The array keeps the intent the lambda saw,
        // and other intents may come before the logout one.
        AppDriver.waitUntil(() -> (logout[0] = AppDriver.nextIntent(home)) != null
                && logout[0].getComponent().getClassName().equals(LoginRegisterActivity.class.getName()));
        assertTrue((logout[0].getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals("请登录", AppDriver.toast());
        // The intent is only recorded, so the test starts the login choice itself.
        Activity choice = AppDriver.start(logout[0]);
        assertNull(MagicTribeApplication.getPreferences().getString("session_token"));

        Activity login = AppDriver.next(choice);
        assertTrue(login instanceof LoginActivity);
        ((EditText) AppDriver.view(login, R.id.phone_input)).setText("13800138000");
        ((EditText) AppDriver.view(login, R.id.password_input)).setText("wrong1");
        AppDriver.click(AppDriver.view(login, R.id.login_button));
        AppDriver.waitUntil(() -> "手机号或密码错误".equals(AppDriver.toast()));

        // the server can't be reached
        TribeServer.stop();
        // The same wrong login, now with no server, shows the timeout text instead of the server's
        // message.
        AppDriver.click(AppDriver.view(login, R.id.login_button));
        AppDriver.waitUntil(() -> login.getString(R.string.connect_timeout).equals(AppDriver.toast()));
    }
}
