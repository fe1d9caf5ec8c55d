package com.prirara.tribe.android.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.prirara.tribe.android.AppDriver;
import com.prirara.tribe.android.module.account.LoginRegisterActivity;

import io.branch.referral.PrefHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A start through a link hands the link to the Branch session, which changes nothing of the route. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkSessionTest {

    @Before
    public void setUp() throws Exception {
        // A fresh install has no session token, so every start here ends on the login screen.
        AppDriver.newInstall();
    }

    @After
    public void tearDown() {
        AppDriver.close();
    }

    @Test
    public void aLinkStartRoutesAsAnyStart() {
        String url = "https://community.example/posts/p1?link_click_id=42";
        // Both storage permissions are granted before the start, as a fresh install has neither.
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // The launcher's component is kept and only the action and data are replaced, so this is
        // the usual start carrying a link.
        Activity splash = AppDriver.start(AppDriver.app().getPackageManager()
                .getLaunchIntentForPackage(AppDriver.app().getPackageName())
                .setAction(Intent.ACTION_VIEW).setData(Uri.parse(url)));
        // Branch took the link of the start (its answer is dropped: there is no Branch server here)
        assertEquals(url, PrefHelper.getInstance(AppDriver.app()).getExternalIntentUri());
        // The route is the same as for a start without a link.
        assertTrue(AppDriver.next(splash) instanceof LoginRegisterActivity);
    }
}
