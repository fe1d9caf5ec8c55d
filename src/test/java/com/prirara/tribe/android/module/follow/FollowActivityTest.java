/*
 * Drives the followings and fans lists reached from 娜美's page, and following from a row. setUp
 * signs up 路飞 and 娜美 and gives 娜美 one post. namisPage starts the app with 路飞's token stored, waits
 * for that post on home and taps her name to open her page. Each test then opens a list from a
 * count label such as "粉丝 25" and checks its rows, its follow button against the server's
 * followingsCount, or the member a row opens.
 */
package com.prirara.tribe.android.module.follow;

import static com.prirara.tribe.android.module.personal.MemberDriver.tap;
import static com.prirara.tribe.android.module.personal.MemberDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.AppDriver;
import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.module.personal.MemberDriver;
import com.prirara.tribe.android.module.personal.PersonalActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The followings and fans lists, following from a row, opening a member. */
@RunWith(RobolectricTestRunner.class)
public class FollowActivityTest {

    /**
     * Tokens from signUp, used for server calls. me is also stored as the app's session in
     * namisPage.
     */
    private String me;
    private String nami;

    @Before
    public void setUp() throws Exception {
        AppDriver.newInstall();
        me = AppDriver.signUp("13800138000", AppDriver.PASSWORD, "路飞");
        nami = AppDriver.signUp("13800138001", AppDriver.PASSWORD, "娜美");
        AppDriver.post(nami, "新世界的第一天", "出发", "discuss");
    }

    @After
    public void tearDown() {
        AppDriver.close();
    }

    private static String id(String token) {
        // The member id of a token's owner, read from members/me.
        return AppDriver.call(token, "GET", "members/me", null).getAsJsonObject().get("id").getAsString();
    }

    /** 娜美's page, opened from her post at 路飞's home. */
    private Activity namisPage() {
        // The token is stored before launch, so the app starts as 路飞. The screen after launch is
        // taken as home.
        MagicTribeApplication.getPreferences().put("session_token", me);
        Activity home = AppDriver.next(AppDriver.launch());
        AppDriver.waitUntil(() -> AppDriver.shows(home, "新世界的第一天"));
        tap(home, "娜美");
        Activity page = AppDriver.next(home);
        // Waits for the profile labels, including the fans count label, before any count is
        // tapped.
        AppDriver.waitUntil(() -> AppDriver.shows(page, "简介") && AppDriver.shows(page, "粉丝 "));
        return page;
    }

    @Test
    public void aMembersFansComeTwentyAPageAndHerFollowings() {
        String namiId = id(nami);
        for (int i = 1; i <= 25; i++) {
            // Pads i to two digits, so each fan gets a distinct phone: i = 7 ends in 07, i = 12 in
            // 12.
            String fan = AppDriver.signUp("139000000" + (i < 10 ? "0" : "") + i, AppDriver.PASSWORD, "粉丝" + i);
            AppDriver.call(fan, "POST", "followings/" + namiId, "{}");
            // Only fans 1 and 2 are followed back, which makes 娜美's following count 2.
            if (i <= 2) {
                AppDriver.call(nami, "POST", "followings/" + id(fan), "{}");
            }
        }
        Activity page = namisPage();
        tap(page, "粉丝 25");
        Activity fans = AppDriver.next(page);
        RecyclerView rows = AppDriver.view(fans, R.id.recycler_view);
        // The first page holds 20 fans. Scrolling to position 19 loads the other 5.
        AppDriver.waitUntil(() -> rows.getAdapter().getItemCount() == 20);
        text(fans, "TA的粉丝");
        rows.scrollToPosition(19);
        AppDriver.waitUntil(() -> rows.getAdapter().getItemCount() == 25);
        // Scrolling to the end again and running for 1000 ms must not load more, so the count
        // stays 25.
        rows.scrollToPosition(24);
        AppDriver.run(1000);
        assertEquals(25, rows.getAdapter().getItemCount());
        // Finishing the fans screen returns to her page for the followings label.
        fans.finish();

        tap(page, "关注 2");
        Activity followings = AppDriver.next(page);
        AppDriver.waitUntil(() -> AppDriver.shows(followings, "粉丝2"));
        assertEquals("关注", ((TextView) AppDriver.view(followings, R.id.title_text)).getText().toString());
        // The followings list holds just the two fans followed back.
        assertEquals(2, ((RecyclerView) AppDriver.view(followings, R.id.recycler_view)).getAdapter().getItemCount());
    }

    /** 娜美's fans, opened from her page: 索隆 among them. */
    private Activity namisFans() {
        // 索隆 is 娜美's only fan, so her page's label reads "粉丝 1".
        String zoro = AppDriver.signUp("13800138002", AppDriver.PASSWORD, "索隆");
        AppDriver.call(zoro, "POST", "followings/" + id(nami), "{}");
        Activity page = namisPage();
        tap(page, "粉丝 1");
        Activity fans = AppDriver.next(page);
        AppDriver.waitUntil(() -> AppDriver.shows(fans, "索隆"));
        return fans;
    }

    @Test
    public void aRowsButtonFollowsAndUnfollows() {
        Activity fans = namisFans();
        TextView button = MemberDriver.inRow(fans, "索隆", R.id.follow_button);
        // 路飞 does not follow 索隆 yet, so the button starts unpressed. One tap follows him, and the
        // server's count for 路飞 becomes 1.
        assertEquals("关注", button.getText().toString());
        AppDriver.click(button);
        AppDriver.waitUntil(() -> "已关注".equals(this.<TextView>zoros(fans).getText().toString()));
        assertEquals(1, AppDriver.call(me, "GET", "members/me", null).getAsJsonObject().get("followingsCount").getAsInt());

        // A second tap unfollows, the label returns, and the server count drops to 0.
        AppDriver.click(zoros(fans));
        AppDriver.waitUntil(() -> "关注".equals(this.<TextView>zoros(fans).getText().toString()));
        assertEquals(0, AppDriver.call(me, "GET", "members/me", null).getAsJsonObject().get("followingsCount").getAsInt());
    }

    private <T extends android.view.View> T zoros(Activity fans) {
        // Finds the button in 索隆's row afresh on each call, so every poll reads the current row.
        return MemberDriver.inRow(fans, "索隆", R.id.follow_button);
    }

    @Test
    public void aRowOpensItsMember() {
        Activity fans = namisFans();
        // Tapping the name opens 索隆's own page. It reads "关注 1" because he follows 娜美.
        tap(fans, "索隆");
        Activity zoros = AppDriver.next(fans);
        assertTrue(zoros instanceof PersonalActivity);
        AppDriver.waitUntil(() -> "索隆".equals(((TextView) AppDriver.view(zoros, R.id.nickname)).getText().toString()));
        text(zoros, "关注 1");
    }
}
