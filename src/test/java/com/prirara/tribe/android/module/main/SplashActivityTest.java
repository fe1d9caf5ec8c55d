/*
 * Checks where a launch leads and what it keeps. A fresh install must end on
 * LoginRegisterActivity, and a saved session on MainActivity with another member's post loaded.
 * The first launch must also store the community's splash images under the splash directory and
 * record their path. Each test starts from AppDriver.newInstall and ends with AppDriver.close.
 */
package com.prirara.tribe.android.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.prirara.tribe.android.AppDriver;
import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.module.account.LoginRegisterActivity;
import com.prirara.tribe.android.util.StorageDirs;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The splash routes a fresh install to the login choice and a saved session home. */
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
        // The post comes from a second member, so the home feed is shown to carry other members'
        // posts.
        String token = AppDriver.signUp("13800138001", AppDriver.PASSWORD, "娜美");
        AppDriver.post(token, "新世界的第一天", "出发", "discuss");

        Activity screen = AppDriver.home("13800138000", "路飞");
        assertTrue(screen instanceof MainActivity);
        AppDriver.waitUntil(() -> AppDriver.shows(screen, "新世界的第一天"));
    }

    @Test
    public void theCommunitysSplashImagesAreKeptForTheNextStart() {
        AppDriver.next(AppDriver.launch());
        // The path is set asynchronously, so the test waits for it, then requires it to name a
        // non-empty file under StorageDirs.getSplashDir().
        AppDriver.waitUntil(() -> MagicTribeApplication.getInstance().getStringValue("splash_images_path") != null);
        File kept = new File(MagicTribeApplication.getInstance().getStringValue("splash_images_path"));
        assertTrue(kept.getPath().startsWith(StorageDirs.getSplashDir()));
        assertTrue(kept.length() > 0);
    }
}
