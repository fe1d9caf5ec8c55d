/*
 * Tests run the app under Robolectric against the server through AppDriver: setUp starts a fresh
 * install, signs up an author who posts, then opens the home screen as a second member and waits
 * for that post. readPost sets the stored read counter before each tap, so a test can reach the
 * prompt threshold without dozens of real reads. It returns only a dialog that this read newly
 * showed. The tests then rate through the prompt and check which dialog or intent comes next.
 */
package com.prirara.tribe.android.module.blogdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.RatingBar;

import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.AppDriver;
import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.module.base.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Every 50th post read asks for a rating, until the member has rated. */
@RunWith(RobolectricTestRunner.class)
public class RatePromptTest {

    /**
     * The reader's home screen, set in setUp; readPost taps the post here and returns here after
     * each read.
     */
    private Activity home;

    @Before
    public void setUp() throws Exception {
        AppDriver.newInstall();
        String token = AppDriver.signUp("13800138001", AppDriver.PASSWORD, "娜美");
        AppDriver.post(token, "新世界的第一天", "出发", "discuss");
        home = AppDriver.home("13800138000", "路飞");
        AppDriver.waitUntil(() -> AppDriver.shows(home, "新世界的第一天"));
    }

    @After
    public void tearDown() {
        AppDriver.close();
    }

    /** Opens the post (after the given number of reads), and returns the dialog it shows, or null. */
    private Dialog readPost(int readsBefore) {
        // The counter holds reads already made, so 49 makes this read the 50th and shows the
        // prompt, while 48 makes it the 49th and shows nothing.
        MagicTribeApplication.getLocalStorage().putInt("post_read_counter", readsBefore);
        // getLatestDialog keeps returning the last dialog ever shown, so the one from before the
        // tap is kept to tell a new dialog from an old one.
        Dialog before = ShadowDialog.getLatestDialog();
        Screens.tapText(home, "新世界的第一天");
        Activity post = AppDriver.next(home);
        AppDriver.waitUntil(() -> AppDriver.shows(post, "出发"));
        // Gives the screen time to raise the prompt after the content is shown; checking sooner
        // could miss it.
        AppDriver.run(500);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Finishing the post leaves home in front again, so a later readPost in the same test can
        // tap the post once more.
        post.finish();
        // A dialog counts only if it is new, exists and is still showing, so a dismissed or
        // earlier prompt yields null.
        return dialog != before && dialog != null && dialog.isShowing() ? dialog : null;
    }

    private static void rate(Dialog prompt, int stars) {
        ((RatingBar) prompt.findViewById(R.id.rating_bar)).setRating(stars);
        AppDriver.click(prompt.findViewById(R.id.positive_button));
    }

    @Test
    public void fiveStarsLeadToTheStoreAndThePromptComesNoMore() {
        // the store app
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("market");
        ComponentName store = new ComponentName("com.android.vending", "Store");
        // Registers an activity for market: VIEW intents in Robolectric's package manager, so the
        // store link the app builds has a handler to resolve to.
        shadowOf(AppDriver.app().getPackageManager()).addActivityIfNotPresent(store);
        shadowOf(AppDriver.app().getPackageManager()).addIntentFilterForActivity(store, filter);

        assertNull(readPost(48));
        Dialog prompt = readPost(49);
        assertNotNull(prompt);
        rate(prompt, 5);
        Dialog storePrompt = ShadowDialog.getLatestDialog();
        // Five stars do not close the flow: a second, different dialog offers the store, and its
        // positive button sends the market: intent checked below.
        assertNotSame(prompt, storePrompt);
        AppDriver.click(storePrompt.findViewById(R.id.positive_button));
        Intent intent = AppDriver.nextIntent(home);
        assertEquals("market://details?id=" + AppDriver.app().getPackageName(), intent.getDataString());

        // The rating is also tracked as a RATE_CLICKED event whose rate value holds the five
        // stars.
        AppDriver.waitUntil(() -> Screens.tracked("RATE_CLICKED", "rate").contains("5"));

        // 99 makes the 100th read, again a multiple of fifty, so null here shows that rating stops
        // the prompt for good.
        assertNull(readPost(99));
    }

    @Test
    public void fewerStarsOpenTheFeedback() {
        // A rating under five stars goes to a feedback dialog instead of the store.
        rate(readPost(49), 3);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.feedback_input).isShown());
    }
}
