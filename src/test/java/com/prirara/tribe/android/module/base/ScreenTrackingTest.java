/*
 * Checks that screen views reach the server's event list only while a member is logged in. A fresh
 * install sits on the login choice for a while with no events. Then, after another fresh install,
 * logging in must report both the splash screen and the home screen.
 */
package com.prirara.tribe.android.module.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.prirara.tribe.android.AppDriver;
import com.prirara.tribe.android.module.account.LoginRegisterActivity;
import com.prirara.tribe.stub.server.TribeServer;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each screen a member opens is reported to the server's events; nothing while logged out. */
@RunWith(RobolectricTestRunner.class)
public class ScreenTrackingTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.newInstall();
    }

    @After
    public void tearDown() {
        AppDriver.close();
    }

    @Test
    public void screensAreReportedOnlyWhenLoggedIn() throws Exception {
        Activity choice = AppDriver.next(AppDriver.launch());
        assertTrue(choice instanceof LoginRegisterActivity);
        // Runs 500 ms so that any report queued by the screen has time to reach the server before
        // the empty check.
        AppDriver.run(500);
        assertEquals(Collections.emptyList(), TribeServer.get().events());
        // Closes and reinstalls inside one test, so the logged-in half also starts from a clean
        // state.
        AppDriver.close();

        AppDriver.newInstall();
        AppDriver.home("13800138000", "路飞");
        // The home screen's view arrives last, so waiting for it covers the splash check below.
        AppDriver.waitUntil(() -> TribeServer.get().events().contains("VIEWED_MainActivity"));
        assertTrue(TribeServer.get().events().contains("VIEWED_SplashActivity"));
    }
}
