/*
 * Drives the code screen of registration under Robolectric against the stub server. setUp starts
 * from a fresh install, fills in the phone screen with a nickname, requests a code for PHONE, and
 * keeps the screen that follows in `complete`. One test waits out the resend countdown and sends
 * the code again. The other types a wrong code and then the server's real one, checks the new
 * member through the server's API, and expects every earlier screen to be finishing.
 */
package com.prirara.tribe.android.module.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.AppDriver;
import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.module.main.MainActivity;
import com.prirara.tribe.stub.server.TribeServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The code screen of registration. */
@RunWith(RobolectricTestRunner.class)
public class RegisterCompleteActivityTest {

    /**
     * Used both to request the code and to ask the server for the code it issued, so the two
     * lookups always match.
     */
    private static final String PHONE = "13800138000";

    /**
     * Screens opened before the code screen; registerPhone gets the list to fill, and the phone
     * screen is appended after it, so the sign-up test can expect each of them to close.
     */
    private final List<Activity> passed = new ArrayList<>();
    private Activity complete;

    @Before
    public void setUp() throws Exception {
        AppDriver.newInstall();
        Activity phone = AccountDriver.registerPhone("索隆", passed);
        passed.add(phone);
        AccountDriver.sendCode(phone, PHONE);
        // The screen that sending the code opens; both tests work on it.
        complete = AppDriver.next(phone);
    }

    @After
    public void tearDown() {
        // Ends the app after each test so the next newInstall starts clean.
        AppDriver.close();
    }

    /** The code can be sent again once the 20 s countdown is over. */
    @Test
    public void theCodeIsSentAgainAfterTheCountdown() {
        TextView resend = AppDriver.view(complete, R.id.send_code_button);
        assertFalse(resend.isEnabled());
        // The pattern accepts 10 to 19 seconds left, such as 15秒后重新发送, so the countdown is seen
        // running before the test waits for it to end.
        AppDriver.waitUntil(() -> resend.getText().toString().matches("1[0-9]秒后重新发送"));
        // Allows 25 s, which leaves room past the 20 s countdown.
        AccountDriver.waitFor(25, () -> resend.isEnabled());
        assertEquals("重新发送", resend.getText().toString());

        // After the reset, the non-null check below can only pass if the resend click made the
        // server issue a new code.
        TribeServer.get().reset(); // the server forgets the first code
        AppDriver.click(resend);
        AppDriver.waitUntil(() -> AccountDriver.dialogShows("验证码已发送"));
        // The button is expected to turn disabled again, since a new countdown starts.
        assertNotNull(TribeServer.get().verificationCode(PHONE));
        assertFalse(resend.isEnabled());
        // the dialog offers the SMS inbox, which this phone has no app for
        AppDriver.click(AppDriver.view(complete, R.id.negative_button));
        // No activity on the test device handles the SMS intent, so the screen is expected to fall
        // back to this toast.
        assertEquals(complete.getString(R.string.can_not_open_sms), AppDriver.toast());
    }

    /** A wrong code shows the server's message; the right one signs the member up and goes home. */
    @Test
    public void theCodeTheServerSentCompletesTheRegistration() {
        AccountDriver.type(complete, R.id.code_input, AccountDriver.wrongCode(PHONE));
        AppDriver.click(AppDriver.view(complete, R.id.confirm_button));
        AppDriver.waitUntil(() -> "验证码错误".equals(AppDriver.toast()));
        // A refused code empties the input so the member can type again.
        assertEquals("", ((TextView) AppDriver.view(complete, R.id.code_input)).getText().toString());
        // Null means the wrong code started no further screen.
        assertNull(AppDriver.nextIntent(complete));

        AccountDriver.type(complete, R.id.code_input, TribeServer.get().verificationCode(PHONE));
        AppDriver.click(AppDriver.view(complete, R.id.confirm_button));
        Activity home = AppDriver.next(complete);
        assertTrue(home instanceof MainActivity);
        // The token the app stored at sign-up; the test uses it to query the server directly.
        String token = MagicTribeApplication.getPreferences().getString("session_token");
        JsonObject me = AppDriver.call(token, "GET", "members/me", null).getAsJsonObject();
        assertEquals("索隆", me.get("nickName").getAsString());
        assertEquals(PHONE, AppDriver.call(token, "GET", "users/me", null).getAsJsonObject()
                .get("mobilePhoneNumber").getAsString());
        assertTrue(complete.isFinishing());
        // Every screen in passed, the phone screen included, must close once registration
        // completes.
        for (Activity screen : passed) {
            assertTrue(screen + " stays open", screen.isFinishing());
        }
    }
}
