/*
 * Exercises another member's page and one's own page against the server. Each test first builds
 * members, follows, posts and photos through AppDriver calls, then drives the screens. namisPage
 * makes the visited member post, signs in a second member at home, and opens her page by tapping
 * her name on that post. memberId and fans read state back from the server, so taps on the page
 * can be checked against what was actually stored.
 */
package com.prirara.tribe.android.module.personal;

import static com.prirara.tribe.android.module.personal.MemberDriver.tap;
import static com.prirara.tribe.android.module.personal.MemberDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.AppDriver;
import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.util.SessionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A member's page, its follow button, bio and posts tabs, and one's own page. */
@RunWith(RobolectricTestRunner.class)
public class PersonalActivityTest {

    /**
     * Phone number of the member whose page is visited; the viewer signs in with 13800138000.
     */
    private static final String NAMI = "13800138001";

    @Before
    public void setUp() throws Exception {
        AppDriver.newInstall();
    }

    @After
    public void tearDown() {
        AppDriver.close();
    }

    /** 路飞 logged in at home, where 娜美's post shows: her page, opened from its author. */
    private static Activity namisPage(String nami) {
        // Posting first puts an entry on the home feed whose author name can be tapped to reach
        // her page.
        AppDriver.post(nami, "新世界的第一天", "出发", "discuss");
        Activity home = AppDriver.home("13800138000", "路飞");
        AppDriver.waitUntil(() -> AppDriver.shows(home, "新世界的第一天"));
        tap(home, "娜美");
        Activity page = AppDriver.next(home);
        // The page is returned only once the nickname view holds her name, so callers see loaded
        // profile data.
        AppDriver.waitUntil(() -> "娜美".equals(((TextView) AppDriver.view(page, R.id.nickname)).getText().toString()));
        return page;
    }

    @Test
    public void aMembersPageShowsHerProfile() throws Exception {
        String nami = AppDriver.signUp(NAMI, AppDriver.PASSWORD, "娜美");
        JsonObject profile = new JsonObject();
        JsonArray gallery = new JsonArray();
        // Two uploads of different shapes, 40x30 and 30x40, form her gallery, and the gallery
        // layout is expected to hold one child per photo.
        gallery.add(MemberDriver.upload(nami, 40, 30));
        gallery.add(MemberDriver.upload(nami, 30, 40));
        profile.add("gallery", gallery);
        AppDriver.call(nami, "PATCH", "members/me", profile.toString());
        String zoro = AppDriver.signUp("13800138002", AppDriver.PASSWORD, "索隆");
        // The two members follow each other, so each has 1 following and 1 fan, which her page
        // shows as 关注 1 and 粉丝 1.
        AppDriver.call(zoro, "POST", "followings/" + memberId(nami), "{}");
        AppDriver.call(nami, "POST", "followings/" + memberId(zoro), "{}");

        Activity page = namisPage(nami);
        text(page, "声望 5");
        text(page, "关注 1");
        text(page, "粉丝 1");
        // The bare 关注 is the follow button, since the viewer does not follow her yet.
        text(page, "关注");
        assertEquals(2, ((ViewGroup) AppDriver.view(page, R.id.gallery_layout)).getChildCount());
        // the photos are fetched ahead; when that is done nothing is left loading
        AppDriver.run(2000);
        // This passes if no dialog was ever shown or the latest one is dismissed, meaning no
        // loading dialog is left after the prefetch.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theButtonFollowsAndUnfollows() throws Exception {
        String nami = AppDriver.signUp(NAMI, AppDriver.PASSWORD, "娜美");
        Activity page = namisPage(nami);
        tap(page, "关注");
        AppDriver.waitUntil(() -> AppDriver.shows(page, "粉丝 1"));
        text(page, "已关注");
        // The server's follower list is checked as well, so the count change must have been sent
        // and not only drawn.
        assertEquals(1, fans(nami).size());
        tap(page, "已关注");
        AppDriver.waitUntil(() -> AppDriver.shows(page, "粉丝 0"));
        text(page, "关注");
        assertEquals(0, fans(nami).size());
    }

    @Test
    public void theBioTabShowsTheTextOrTheEmptyView() throws Exception {
        String nami = AppDriver.signUp(NAMI, AppDriver.PASSWORD, "娜美");
        Activity page = namisPage(nami);
        text(page, "TA还没有写简介");
        // Finishing and restarting with the same intent makes the page load again after the bio
        // changes on the server.
        page.finish();

        AppDriver.call(nami, "PATCH", "members/me", "{\"bio\":\"航海士\"}");
        Activity again = AppDriver.start(page.getIntent());
        AppDriver.waitUntil(() -> AppDriver.shows(again, "航海士"));
        assertFalse(MemberDriver.shown(again, "TA还没有写简介"));
    }

    @Test
    public void thePostsTabListsHerPosts() throws Exception {
        String nami = AppDriver.signUp(NAMI, AppDriver.PASSWORD, "娜美");
        AppDriver.post(nami, "橘子园", "可可亚西村", "discuss");
        String zoro = AppDriver.signUp("13800138002", AppDriver.PASSWORD, "索隆");
        AppDriver.post(zoro, "三刀流", "修行", "discuss");
        Activity page = namisPage(nami);
        // The posts tab must list only her two posts: 橘子园 and the one namisPage made. The other
        // member's 三刀流 must not appear.
        tap(page, "帖子");
        AppDriver.waitUntil(() -> AppDriver.shows(page, "橘子园"));
        text(page, "新世界的第一天");
        assertFalse(AppDriver.shows(page, "三刀流"));
    }

    @Test
    public void ownPageOpensFollowingsFansAndTheProfileEditor() throws Exception {
        String nami = AppDriver.signUp(NAMI, AppDriver.PASSWORD, "娜美");
        String zoro = AppDriver.signUp("13800138002", AppDriver.PASSWORD, "索隆");
        String me = AppDriver.signUp("13800138000", AppDriver.PASSWORD, "路飞");
        AppDriver.call(me, "POST", "followings/" + memberId(nami), "{}");
        AppDriver.call(zoro, "POST", "followings/" + memberId(me), "{}");
        // The session is set directly so the launch comes up as a member who follows one member
        // and has one fan.
        MagicTribeApplication.getPreferences().put("session_token", me);
        Activity home = AppDriver.next(AppDriver.launch());
        // Waiting for the current user's id ensures the session has loaded before the drawer's
        // profile entry is tapped.
        AppDriver.waitUntil(() -> SessionManager.getCurrentUser().id != null);
        AppDriver.click(AppDriver.view(home, R.id.drawer_profile));
        Activity page = AppDriver.next(home);
        AppDriver.waitUntil(() -> AppDriver.shows(page, "编辑资料"));

        tap(page, "关注 1");
        Activity followings = AppDriver.next(page);
        AppDriver.waitUntil(() -> AppDriver.shows(followings, "娜美"));
        // The followings list is told apart from the fans list by its title: 关注 here, 我的粉丝 for
        // fans.
        assertEquals("关注", ((TextView) AppDriver.view(followings, R.id.title_text)).getText().toString());
        followings.finish();

        tap(page, "粉丝 1");
        Activity fans = AppDriver.next(page);
        AppDriver.waitUntil(() -> AppDriver.shows(fans, "索隆"));
        text(fans, "我的粉丝");
        fans.finish();

        tap(page, "编辑资料");
        assertTrue(AppDriver.next(page) instanceof com.prirara.tribe.android.module.editprofile.EditProfileActivity);
        // Both the edit button and the avatar on one's own page must open the profile editor.
        AppDriver.click(AppDriver.view(page, R.id.avatar));
        assertTrue(AppDriver.next(page) instanceof com.prirara.tribe.android.module.editprofile.EditProfileActivity);
    }

    static String memberId(String token) {
        // Resolves a token to its member id through members/me; WallTest calls it too, which is
        // why it is package-visible.
        return AppDriver.call(token, "GET", "members/me", null).getAsJsonObject().get("id").getAsString();
    }

    private static JsonArray fans(String token) {
        // Reads only the first page of at most 20 followers, which is enough for the counts of 0
        // and 1 checked here.
        return AppDriver.call(token, "GET", "followers/" + memberId(token) + "?page=0&count=20", null)
                .getAsJsonObject().getAsJsonArray("followers");
    }
}
