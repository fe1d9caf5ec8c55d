package com.prirara.tribe.android.module.main;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.prirara.tribe.android.AppDriver;
import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.module.account.LoginRegisterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** S1: the splash routes a fresh install to the login choice and a saved session home. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.newInstall();
    }

    @After
    public void tearDown() {
        AppDriver.close();
    }

    @Test
    public void aFreshInstallEndsOnTheLoginChoice() {
        Activity screen = AppDriver.next(AppDriver.launch());
        assertTrue(screen instanceof LoginRegisterActivity);
    }

    @Test
    public void aSavedSessionEndsOnTheHomeScreenShowingTheCommunitysFeeds() {
        String token = AppDriver.signUp("13800138000", "secret1", "路飞");
        AppDriver.call(token, "POST", "posts", "{\"postType\":\"Blog\",\"title\":\"新世界的第一天\","
                + "\"contents\":[{\"type\":\"text\",\"data\":\"出发\"}],\"topicId\":\"discuss\"}");
        MagicTribeApplication.getPreferences().put("session_token", token);

        Activity screen = AppDriver.next(AppDriver.launch());
        assertTrue(screen instanceof MainActivity);
        AppDriver.waitUntil(() -> AppDriver.shows(screen, "新世界的第一天"));
    }
}
