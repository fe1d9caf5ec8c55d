/*
 * Checks that starting the app subscribes an activity to the push channel named "notification",
 * and that opening it with a push payload shows the liker and records a PUSH_OPENED screen event.
 * The class-level clear runs once before any test, and every test starts from a new install that
 * is closed afterwards.
 */
package com.prirara.tribe.android.module.notification;

import android.app.Activity;
import android.content.Intent;

import com.avos.avoscloud.PushService;
import com.prirara.tribe.android.AppDriver;
import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.module.base.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's start subscribes the push channel; a push opens the member's notifications. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @BeforeClass
    public static void forgetSubscriptions() {
        // the app's start subscribes; what earlier tests subscribed must not count
        PushService.SUBSCRIPTIONS.clear();
    }

    @Before
    public void setUp() throws Exception {
        AppDriver.newInstall();
    }

    @After
    public void tearDown() {
        AppDriver.close();
    }

    @Test
    public void aPushOnAFreshInstallOpensTheNotifications() {
        // The first member posts and the second likes the post, so the first member has a like to
        // be notified of.
        String me = AppDriver.signUp("13800138000", AppDriver.PASSWORD, "路飞");
        String postId = AppDriver.post(me, "新世界的第一天", "出发", "discuss");
        String nami = AppDriver.signUp("13800138001", AppDriver.PASSWORD, "娜美");
        AppDriver.call(nami, "POST", "likes/" + postId, "{}");
        // Storing his token as the session makes the launch come up already signed in as the
        // post's author.
        MagicTribeApplication.getPreferences().put("session_token", me);
        AppDriver.next(AppDriver.launch());

        // LeanCloud opens the channel's activity with the push's data
        Activity notifications = AppDriver.start(new Intent(AppDriver.app(), PushService.SUBSCRIPTIONS.get("notification"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("com.avos.avoscloud.Data", "{\"alert\":\"娜美 赞了你的帖子\"}"));
        AppDriver.waitUntil(() -> AppDriver.shows(notifications, "娜美"));
        // The list showing the liker is not enough; the push open must also be tracked as its own
        // screen event.
        AppDriver.waitUntil(() -> !Screens.tracked("PUSH_OPENED").isEmpty());
    }
}
