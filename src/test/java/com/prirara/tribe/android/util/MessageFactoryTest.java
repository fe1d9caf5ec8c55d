/*
 * Sends real API calls through ApiClientProvider to TribeServer and checks the messages
 * MessageFactory builds from the failures. failureOf blocks on the request and returns the
 * exception it throws. The session test then waits for the logout to clear the token from both the
 * current user and the preferences.
 */
package com.prirara.tribe.android.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.text.TextUtils;

import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.client.ApiClientProvider;
import com.prirara.tribe.android.model.api.LoginRequest;
import com.prirara.tribe.stub.server.TribeServer;

import io.reactivex.Observable;

import java.net.SocketTimeoutException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The message a failed request shows, for requests the app sends to the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageFactoryTest {

    @Before
    public void startServer() {
        // Reset before each test so one test's server state cannot carry into the next.
        TribeServer.start().reset();
    }

    private static Throwable failureOf(Observable<?> request) {
        try {
            // blockingFirst rethrows an error as a RuntimeException, wrapping checked ones, so
            // this catch sees every failure.
            request.blockingFirst();
        } catch (RuntimeException e) {
            return e;
        }
        // A request that emits an item fails the test.
        throw new AssertionError("the request succeeded");
    }

    @Test
    public void anErrorAnswerShowsTheServersMessageAndATimeoutAsksToTryAgain() {
        LoginRequest login = new LoginRequest();
        login.mobilePhoneNumber = "13800000000";
        login.password = "123456";
        Throwable refused = failureOf(ApiClientProvider.getInstance().getApi().login(login));

        // The prefix and the server's message are joined by " : ".
        assertEquals("登录失败 : 手机号或密码错误", MessageFactory.getErrorMessageWithPrefix(refused, "登录失败"));
        // A timeout needs no server; its message comes from the connect_timeout string resource.
        assertEquals(MagicTribeApplication.getContext().getString(R.string.connect_timeout),
                MessageFactory.getErrorMessage(new SocketTimeoutException("timeout")));
    }

    @Test
    public void aRefusedSessionIsLoggedOut() throws InterruptedException {
        // Loads the current user before the token is set on it.
        SessionManager.getCurrentUser();
        // A token the server refuses for membersMe.
        SessionManager.setSessionToken("expired");

        Throwable refused = failureOf(ApiClientProvider.getInstance().getApi().membersMe());
        assertEquals("请登录", MessageFactory.getErrorMessage(refused));

        // the logout runs on the throttled login-event stream
        for (int i = 0; i < 100 && !TextUtils.isEmpty(SessionManager.getCurrentUser().sessionToken); i++) {
            // Polls at most 100 times at 50 ms, about five seconds, before the asserts run.
            Thread.sleep(50);
        }
        assertNull(MagicTribeApplication.getPreferences().getString("session_token"));
        assertTrue(TextUtils.isEmpty(SessionManager.getCurrentUser().sessionToken));
    }
}
