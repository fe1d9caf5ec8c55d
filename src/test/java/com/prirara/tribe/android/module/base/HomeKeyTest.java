/*
 * Checks that a home-key press is tracked as leaving the app and marks the open post as read.
 * Another member posts first, and the test opens that post from the home screen. It then sends the
 * system broadcast that a home-key press produces and reads the events queued for the analytics
 * service through Screens.tracked.
 */
package com.prirara.tribe.android.module.base;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.prirara.tribe.android.AppDriver;
import com.prirara.tribe.android.module.blogdetail.BlogDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home key is tracked as leaving the app, and the open post counts as read. */
@RunWith(RobolectricTestRunner.class)
public class HomeKeyTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.newInstall();
    }

    @After
    public void tearDown() {
        AppDriver.close();
    }

    @Test
    public void theHomeKeyTracksTheExitAndTheReadOfTheOpenPost() throws Exception {
        // A second member writes the post, so the one logged in has something to open.
        String token = AppDriver.signUp("13800138001", AppDriver.PASSWORD, "娜美");
        String postId = AppDriver.post(token, "新世界的第一天", "出发", "discuss");
        Activity home = AppDriver.home("13800138000", "路飞");
        AppDriver.waitUntil(() -> AppDriver.shows(home, "新世界的第一天"));
        Screens.tapText(home, "新世界的第一天");
        Activity post = AppDriver.next(home);
        AppDriver.waitUntil(() -> AppDriver.shows(post, "出发"));
        // Merely opening the post does not yet record it as read.
        assertFalse(Screens.tracked("READ_POST", "postId").contains(postId));

        // ACTION_CLOSE_SYSTEM_DIALOGS with reason homekey is the broadcast the system sends when
        // the home key is pressed.
        AppDriver.app().sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        AppDriver.waitUntil(() -> Screens.tracked("READ_POST", "postId").contains(postId));
        // The exit event names the detail screen's class as the page in front.
        assertTrue(Screens.tracked("EXIT_APP", "currentPage").contains(BlogDetailActivity.class.getName()));
    }
}
