/*
 * Launches to the welcome screen and checks its pager has three pages. It waits until the first
 * page's image is a picture loaded by Glide rather than the placeholder, then taps register and
 * login in turn and checks the activity each one starts. Both taps are made on the same welcome
 * screen, so it must stay usable after starting the first.
 */
package com.prirara.tribe.android.module.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The welcome pager shows the community's welcome images and leads to register or log in. */
@RunWith(RobolectricTestRunner.class)
public class LoginRegisterActivityTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.newInstall();
    }

    @After
    public void tearDown() {
        AppDriver.close();
    }

    @Test
    public void theWelcomePagerShowsTheCommunitysImagesAndOpensRegisterAndLogin() {
        Activity welcome = AppDriver.next(AppDriver.launch());
        ViewPager pager = AppDriver.view(welcome, R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        // The pager creates page views only after layout, so the child count can be zero at first;
        // the image loads on the app's clock and server threads, hence waitUntil.
        AppDriver.waitUntil(() -> pager.getChildCount() > 0
                && loaded(pager.getChildAt(0).findViewById(R.id.image_view)));

        AppDriver.click(AppDriver.view(welcome, R.id.register_button));
        // next takes the started intent off the queue, so the following next sees only the login
        // intent.
        assertTrue(AppDriver.next(welcome) instanceof RegisterActivity);
        AppDriver.click(AppDriver.view(welcome, R.id.login_button));
        assertTrue(AppDriver.next(welcome) instanceof LoginActivity);
    }

    /** Whether the image view shows a picture the server sent (Glide fades it in over the placeholder). */
    private static boolean loaded(ImageView view) {
        Drawable drawable = view.getDrawable();
        if (drawable instanceof TransitionDrawable) {
            // During the fade the view holds a two-layer drawable whose layer 1 is the incoming
            // picture, so a load counts as done even mid-transition.
            drawable = ((TransitionDrawable) drawable).getDrawable(1);
        }
        return drawable instanceof GlideBitmapDrawable;
    }
}
