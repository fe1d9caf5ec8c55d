package com.prirara.tribe.android.module.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.avos.avoscloud.PushService;
import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.AppDriver;
import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.module.account.LoginActivity;
import com.prirara.tribe.android.module.base.Screens;
import com.prirara.tribe.android.module.main.MainActivity;
import com.prirara.tribe.android.module.personal.PersonalActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** X8: logging out subscribes the push channel; a push opens the member's notifications. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.newInstall();
        PushService.SUBSCRIPTIONS.clear();
    }

    @After
    public void tearDown() {
        AppDriver.close();
    }

    @Test
    public void aPushAfterLoggingBackInOpensTheNotifications() {
        String me = AppDriver.signUp("13800138000", AppDriver.PASSWORD, "路飞");
        String postId = AppDriver.post(me, "新世界的第一天", "出发", "discuss");
        String nami = AppDriver.signUp("13800138001", AppDriver.PASSWORD, "娜美");
        AppDriver.call(nami, "POST", "likes/" + postId, "{}");
        MagicTribeApplication.getPreferences().put("session_token", me);
        Activity home = AppDriver.next(AppDriver.launch());

        // log out from the member's own page
        AppDriver.click(AppDriver.view(home, R.id.drawer_profile));
        Activity profile = AppDriver.next(home);
        assertTrue(profile instanceof PersonalActivity);
        AppDriver.click(AppDriver.view(profile, R.id.right_button));
        AppDriver.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        Activity choice = AppDriver.next(profile);
        assertEquals(NotificationActivity.class, PushService.SUBSCRIPTIONS.get("notification"));

        // and back in
        Activity login = AppDriver.next(choice);
        assertTrue(login instanceof LoginActivity);
        ((EditText) AppDriver.view(login, R.id.phone_input)).setText("13800138000");
        ((EditText) AppDriver.view(login, R.id.password_input)).setText(AppDriver.PASSWORD);
        AppDriver.click(AppDriver.view(login, R.id.login_button));
        assertTrue(AppDriver.next(login) instanceof MainActivity);

        // LeanCloud opens the channel's activity with the push's data
        Activity notifications = AppDriver.start(new Intent(AppDriver.app(), PushService.SUBSCRIPTIONS.get("notification"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("com.avos.avoscloud.Data", "{\"alert\":\"娜美 赞了你的帖子\"}"));
        AppDriver.waitUntil(() -> AppDriver.shows(notifications, "娜美"));
        AppDriver.waitUntil(() -> !Screens.tracked("PUSH_OPENED").isEmpty());
    }
}
