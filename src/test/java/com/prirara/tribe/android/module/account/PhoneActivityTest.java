/*
 * Goes through the nickname form to the phone screen, then sends a ten-digit number, which must
 * raise a dialog, request no code from the server and start nothing. An eleven-digit number then
 * must reach RegisterCompleteActivity with a code issued and the number shown grouped 3-4-4.
 */
package com.prirara.tribe.android.module.account;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.prirara.tribe.android.AppDriver;
import com.prirara.tribe.stub.server.TribeServer;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The SMS code is asked for a valid mainland mobile number only. */
@RunWith(RobolectricTestRunner.class)
public class PhoneActivityTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.newInstall();
    }

    @After
    public void tearDown() {
        AppDriver.close();
    }

    @Test
    public void anInvalidNumberIsRefusedAndAValidOneGetsTheCode() {
        Activity phone = AccountDriver.registerPhone("索隆", new ArrayList<>());

        AccountDriver.sendCode(phone, "1380013800");
        assertTrue(AccountDriver.dialogShows("手机号不能为空"));
        // A second of app time lets any request the tap set off reach the server before it is
        // checked for a code.
        AppDriver.run(1000);
        assertNull(TribeServer.get().verificationCode("1380013800"));
        assertNull(AppDriver.nextIntent(phone));
        AccountDriver.dismissDialog();

        AccountDriver.sendCode(phone, "13800138000");
        Activity complete = AppDriver.next(phone);
        assertTrue(complete instanceof RegisterCompleteActivity);
        assertNotNull(TribeServer.get().verificationCode("13800138000"));
        // The entered 13800138000 appears split as 3, 4 and 4 digits.
        assertTrue(AppDriver.shows(complete, "138 0013 8000"));
    }
}
