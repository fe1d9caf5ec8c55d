/*
 * Checks the reputation flow on a like. The member reaches level 2 through server calls, logs in
 * by a stored token, and likes a post. The reward overlay comes first and the level-up animation
 * after it, and the session's level changes from 2 to 3.
 */
package com.prirara.tribe.android.module.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.airbnb.lottie.LottieAnimationView;
import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.AppDriver;
import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.util.SessionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Reputation earned shows the reward overlay, and a new level the level-up animation. */
@RunWith(RobolectricTestRunner.class)
public class ReputationRewardTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.newInstall();
    }

    @After
    public void tearDown() {
        AppDriver.close();
    }

    @Test
    public void aLikeThatReachesTheNextLevelShowsTheRewardThenTheLevelUp() {
        String author = AppDriver.signUp("13800138001", AppDriver.PASSWORD, "娜美");
        String postId = AppDriver.post(author, "新世界的第一天", "出发", "discuss");
        // 9 reputation (level 2): a check-in and two comments
        String me = AppDriver.signUp("13800138000", AppDriver.PASSWORD, "路飞");
        AppDriver.call(me, "POST", "checkins", "{}");
        for (int i = 0; i < 2; i++) {
            AppDriver.call(me, "POST", "posts/" + postId + "/comments",
                    "{\"contents\":[{\"type\":\"text\",\"data\":\"好\"}]}");
        }
        // With the token stored, the launch goes straight to the home screen, with no login.
        MagicTribeApplication.getPreferences().put("session_token", me);
        Activity home = AppDriver.next(AppDriver.launch());
        AppDriver.waitUntil(() -> AppDriver.shows(home, "新世界的第一天"));
        // The session's level must start at 2, so the change to 3 below comes from the like.
        assertEquals(2, SessionManager.getCurrentUser().level);
        Screens.tapText(home, "新世界的第一天");
        Activity post = AppDriver.next(home);
        AppDriver.waitUntil(() -> AppDriver.shows(post, "出发"));

        // The like earns 1 reputation and takes the 9 to 10, which reaches level 3.
        AppDriver.click(AppDriver.view(post, R.id.fab_like));
        AppDriver.waitUntil(() -> AppDriver.shows(post, "获得1声望"));
        assertTrue(AppDriver.shows(post, "+1"));
        // Only the 10/ prefix is checked, so the level's upper bound is not pinned.
        assertTrue(AppDriver.shows(post, "声望 10/"));

        // The level-up overlay follows the reward overlay and takes its place, as the next
        // assertion expects.
        AppDriver.waitUntil(() -> AppDriver.shows(post, post.getString(R.string.upgrade_info)));
        assertFalse(AppDriver.shows(post, "获得1声望"));
        LottieAnimationView animation = AppDriver.view(post, R.id.animation_view);
        assertTrue(animation.isShown());
        assertTrue(animation.getDuration() > 0);
        assertEquals(3, SessionManager.getCurrentUser().level);

        // Closing hides the level-up text.
        AppDriver.click(AppDriver.view(post, R.id.close_button));
        assertFalse(AppDriver.shows(post, post.getString(R.string.upgrade_info)));
    }
}
