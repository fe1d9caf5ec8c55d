/*
 * Each test starts from a fresh install with one member already signed up through the API, so that
 * member's nickname counts as taken, then opens the register form from the welcome screen. One
 * test watches the live tip under the nickname for the taken name and a free one. The other
 * submits invalid forms in turn, each answered by a dialog that is dismissed, before a valid one
 * reaches PhoneActivity.
 */
package com.prirara.tribe.android.module.account;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The nickname and password form of registration. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    private Activity register;

    @Before
    public void setUp() throws Exception {
        AppDriver.newInstall();
        // This account exists only so that its nickname is taken.
        AppDriver.signUp("13800138001", AppDriver.PASSWORD, "娜美");
        Activity welcome = AppDriver.next(AppDriver.launch());
        AppDriver.click(AppDriver.view(welcome, R.id.register_button));
        register = AppDriver.next(welcome);
    }

    @After
    public void tearDown() {
        AppDriver.close();
    }

    /** The tip under the nickname says, while typing, whether someone has the name. */
    @Test
    public void theTipTellsATakenNicknameFromAFreeOne() {
        AccountDriver.type(register, R.id.nickname_input, "娜美");
        // The tip follows the nickname check, which the server answers, so the test waits for the
        // text instead of asserting at once.
        AppDriver.waitUntil(() -> AppDriver.shows(register, "娜美 不能使用"));
        AccountDriver.type(register, R.id.nickname_input, "索隆");
        AppDriver.waitUntil(() -> AppDriver.shows(register, "索隆 可以使用"));
    }

    /** The form refuses a bad length, a taken name and a short password, then goes on to the phone. */
    @Test
    public void theFormKeepsItsRulesThenAsksForThePhone() {
        submit("路", AppDriver.PASSWORD);
        // One character and nine characters both fall outside two to eight and get the same
        // message.
        assertTrue(AccountDriver.dialogShows("昵称长度须在2到8个字之间"));
        AccountDriver.dismissDialog();
        submit("九个字的名字太长了", AppDriver.PASSWORD);
        assertTrue(AccountDriver.dialogShows("昵称长度须在2到8个字之间"));
        AccountDriver.dismissDialog();

        submit("娜美", AppDriver.PASSWORD);
        assertTrue(AccountDriver.dialogShows("昵称“娜美”已经被别人使用了"));
        AccountDriver.dismissDialog();

        // A five-character password is refused even though the nickname now passes.
        submit("索隆", "12345");
        assertTrue(AccountDriver.dialogShows("请输入密码"));
        AccountDriver.dismissDialog();
        // None of the refused submits started an activity.
        assertNull(AppDriver.nextIntent(register));

        submit("索隆", AppDriver.PASSWORD);
        Activity phone = AppDriver.next(register);
        assertTrue(phone instanceof PhoneActivity);
        assertTrue(AppDriver.shows(phone, "你好，索隆"));
    }

    /** Fills the form and submits it once the nickname check has answered. */
    private void submit(String nickname, String password) {
        AccountDriver.type(register, R.id.nickname_input, nickname);
        AccountDriver.type(register, R.id.password_input, password);
        // Waits for the tip, which contains the nickname followed by a space, so submit does not
        // run before the nickname check has answered and the taken-name case is not missed.
        AppDriver.waitUntil(() -> AppDriver.shows(register, nickname + " "));
        AppDriver.click(AppDriver.view(register, R.id.submit));
    }
}
