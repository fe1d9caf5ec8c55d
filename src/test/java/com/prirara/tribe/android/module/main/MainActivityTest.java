/*
 * Exercises the logged-in home screen, one fresh install per test. The tests cover the tabs and
 * title, the drawer list, the first-open welcome and notification prompt, the unread badges, the
 * topic popup, the add-button menu and each drawer entry. They also cover the daily check-in, the
 * newbie tasks, back handling, the title double tap, and likes and profile changes showing up in
 * the tasks panel and drawer. When a test needs other members or posts, it creates them through
 * AppDriver calls to the test server before logging in. Animations such as the drawer slide
 * advance only under HomeDriver.display, so drawer checks follow drawn frames. Screens of other
 * modules are checked through the intent the home screen starts, via opened.
 */
package com.prirara.tribe.android.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Settings;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.AppDriver;
import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.module.blogdetail.BlogDetailActivity;
import com.prirara.tribe.android.module.editprofile.EditProfileActivity;
import com.prirara.tribe.android.module.feed.FeedActivity;
import com.prirara.tribe.android.module.leaderboard.LeaderboardsActivity;
import com.prirara.tribe.android.module.notification.NotificationActivity;
import com.prirara.tribe.android.module.personal.PersonalActivity;
import com.prirara.tribe.android.module.search.SearchActivity;
import com.prirara.tribe.android.module.writeblog.WriteBlogActivity;
import com.prirara.tribe.stub.server.TribeServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/** The home screen, logged in, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Phone of the member who logs in; other members sign up with another number, so each test has
     * two distinct accounts.
     */
    private static final String PHONE = "13800138000";

    @Before
    public void setUp() throws Exception {
        AppDriver.newInstall();
    }

    @After
    public void tearDown() {
        AppDriver.close();
    }

    private static DrawerLayout drawer(Activity screen) {
        return (DrawerLayout) screen.findViewById(R.id.drawer_layout);
    }

    /**
     * Opens the drawer through the title avatar and draws 400 ms of frames, since the slide only
     * advances as the window is drawn; the assertion stops the test at once if the drawer did not
     * open.
     */
    private static void openDrawer(MainActivity screen) {
        AppDriver.click(screen.findViewById(R.id.title_avatar));
        HomeDriver.display(screen, 400);
        assertTrue(drawer(screen).isDrawerOpen(Gravity.START));
    }

    /** Taps the drawer entry showing the text and starts the screen it opens. */
    private static Activity drawerEntry(MainActivity screen, String text) {
        openDrawer(screen);
        View entry = AppDriver.find(screen.findViewById(R.id.drawer_list), text);
        assertNotNull("the drawer shows no " + text, entry);
        AppDriver.click(entry);
        return AppDriver.next(screen);
    }

    @Test
    public void theHomeScreenShowsTheTabsTheDrawerTopicsTheMemberAndTheCommunity() {
        MainActivity screen = HomeDriver.home(PHONE, "路飞");

        assertEquals(java.util.Arrays.asList("推荐", "最新", "话题", "关注"),
                AppDriver.texts(screen.findViewById(R.id.tab_layout)));
        assertEquals("海贼王社区", ((android.widget.TextView) screen.findViewById(R.id.tv_title)).getText().toString());

        openDrawer(screen);
        RecyclerView drawerList = (RecyclerView) screen.findViewById(R.id.drawer_list);
        // One header row plus four entries; the header is child 0, which the next lines read for
        // the nickname and community name.
        assertEquals(1 + 4, drawerList.getAdapter().getItemCount());
        java.util.List<String> header = AppDriver.texts(drawerList.getChildAt(0));
        assertTrue(header.toString(), header.contains("路飞") && header.contains("海贼王社区"));
        // Position 4 is the last item; scrolling there and drawing lays it out so its text is
        // among those AppDriver.texts reads.
        drawerList.scrollToPosition(4);
        HomeDriver.display(screen, 200);
        assertTrue(AppDriver.texts(drawerList).toString(), AppDriver.texts(drawerList).contains("讨论"));
    }

    @Test
    public void theFirstOpeningWelcomesTheMemberThenAsksForNotifications() {
        Context app = AppDriver.app();
        // Turns notifications off and registers a settings activity whose filter matches
        // ACTION_APP_NOTIFICATION_SETTINGS in the default category, the category implicit starts
        // need in order to resolve.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        ComponentName settings = new ComponentName("com.android.settings", "com.android.settings.AppNotificationSettings");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(settings);
        IntentFilter filter = new IntentFilter(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(settings, filter);

        // AppDriver.home is used rather than HomeDriver.home, which would click the welcome's
        // confirm button away before its texts can be checked.
        MainActivity screen = (MainActivity) AppDriver.home(PHONE, "路飞");
        AppDriver.waitUntil(() -> HomeDriver.welcome() != null);
        assertEquals(java.util.Arrays.asList("欢迎来到海贼王社区🎉", "路飞", "当前声望 0", "开始逛逛"),
                AppDriver.texts(HomeDriver.welcome().getWindow().getDecorView()));
        AppDriver.click(HomeDriver.welcome().findViewById(R.id.confirm_button));
        assertNull(HomeDriver.welcome());
        // Closing the welcome clears the first-open flag; with true as the default, a missing key
        // also fails the assertion.
        assertFalse(MagicTribeApplication.getCache().getBoolean("app_first_open", true));

        // The notification prompt follows the welcome because notifications were switched off; its
        // button must start the notification settings carrying the app's package.
        AppDriver.click(HomeDriver.dialogView("立即设置"));
        Intent intent = AppDriver.nextIntent(screen);
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, intent.getAction());
        assertEquals(app.getPackageName(), intent.getStringExtra(Settings.EXTRA_APP_PACKAGE));

        // the next opening goes straight to the feeds
        MainActivity again = (MainActivity) AppDriver.next(AppDriver.launch());
        // The second launch finds the cached first-open flag cleared, so once the pager is ready
        // and another second has passed, no welcome is shown.
        AppDriver.waitUntil(() -> again.pagerAdapter != null);
        AppDriver.run(1000);
        assertNull(HomeDriver.welcome());
    }

    @Test
    public void theBadgesCountTheUnreadNotifications() {
        // Another member follows this one before the app starts, so the first unread count already
        // holds that single follow.
        String token = AppDriver.signUp(PHONE, AppDriver.PASSWORD, "路飞");
        String me = AppDriver.call(token, "GET", "members/me", null).getAsJsonObject().get("id").getAsString();
        String nami = AppDriver.signUp("13800138001", AppDriver.PASSWORD, "娜美");
        AppDriver.call(nami, "POST", "followings/" + me, "{}");

        MagicTribeApplication.getPreferences().put("session_token", token);
        Activity screen = AppDriver.next(AppDriver.launch());
        android.widget.TextView badge = (android.widget.TextView) screen.findViewById(R.id.notification_count_image);
        android.widget.TextView drawerBadge = (android.widget.TextView) screen.findViewById(R.id.tv_drawer_unread);
        // Waiting on the title badge covers the asynchronous load; the drawer badge must then show
        // the same count of 1.
        AppDriver.waitUntil(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("1", badge.getText().toString());
        assertEquals(View.VISIBLE, drawerBadge.getVisibility());
        assertEquals("1", drawerBadge.getText().toString());
    }

    @Test
    public void pickingATopicInTheTopicPopupShowsItsPostsOnTheTopicPage() {
        String nami = AppDriver.signUp("13800138001", AppDriver.PASSWORD, "娜美");
        // One post in each of two topics, so the topic page can be shown to hold one and not the
        // other.
        AppDriver.post(nami, "闲聊一下", "随便说说", "discuss");
        AppDriver.post(nami, "最新情报", "和之国篇", "news");
        MainActivity screen = HomeDriver.home(PHONE, "路飞");

        // Tapping the topic tab shows a popup, taken as the latest popup window the application
        // shadow recorded.
        AppDriver.click(HomeDriver.tab(screen, 2));
        PopupWindow popup = shadowOf(AppDriver.app()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // Drawn frames lay out the popup's grid before its children and texts are read.
        HomeDriver.display(screen, 200);
        RecyclerView grid = (RecyclerView) popup.getContentView().findViewById(R.id.rv_discuss);
        assertEquals(java.util.Arrays.asList("讨论", "情报", "同人", "公告"), AppDriver.texts(grid));
        // Child 1 is the second topic in the grid order asserted above; picking it must close the
        // popup, put the pager on page 2 with that topic's name on the tab, and load only the post
        // filed under it.
        AppDriver.click(grid.getChildAt(1).findViewById(R.id.iv_topic_icon));

        assertFalse(popup.isShowing());
        assertEquals(2, ((android.support.v4.view.ViewPager) screen.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals("情报", AppDriver.texts(HomeDriver.tab(screen, 2)).get(0));
        RecyclerView topicPage = HomeDriver.feed(screen, 2);
        AppDriver.waitUntil(() -> AppDriver.texts(topicPage).contains("最新情报"));
        // Checked after the wait for the matching post, so the other topic's post had the same
        // time to appear.
        assertFalse(AppDriver.texts(topicPage).contains("闲聊一下"));
    }

    @Test
    public void theAddButtonOpensTheWriteScreenForAPostOrALink() {
        MainActivity screen = HomeDriver.home(PHONE, "路飞");
        FloatingActionMenu menu = (FloatingActionMenu) screen.findViewById(R.id.add_blog_menu);
        // The open, pick and check cycle runs once for a post and once for a link; the menu must
        // be closed after each round, so the second starts from a closed menu.
        for (String type : new String[] {"Blog", "Link"}) {
            for (int i = 0; i < menu.getChildCount(); i++) {
                View child = menu.getChildAt(i);
                // The menu's toggle is taken as the FloatingActionButton child with no id, the
                // items carrying ids such as edit_blog and edit_link.
                if (child instanceof FloatingActionButton && child.getId() == View.NO_ID) {
                    AppDriver.click(child);
                }
            }
            // 500 ms of drawn frames let the open animation finish before isOpened is checked.
            HomeDriver.display(screen, 500);
            assertTrue(menu.isOpened());
            AppDriver.click(screen.findViewById("Blog".equals(type) ? R.id.edit_blog : R.id.edit_link));
            Activity write = AppDriver.next(screen);
            assertTrue(write instanceof WriteBlogActivity);
            // The write screen gets create mode and the post type equal to the loop's label, Blog
            // or Link.
            assertEquals("create", write.getIntent().getStringExtra("m_type"));
            assertEquals(type, write.getIntent().getStringExtra("m_post_type"));
            HomeDriver.display(screen, 500);
            assertFalse(menu.isOpened());
        }
    }

    /** The screen the app asked to start next (another module's screen is not run here). */
    private static Intent opened(Activity screen, Class<? extends Activity> type) {
        // Each call consumes one started intent, so consecutive calls check consecutive starts;
        // only the component's class name is compared.
        AppDriver.run(300);
        Intent intent = AppDriver.nextIntent(screen);
        assertNotNull("nothing opened, " + type.getSimpleName() + " expected", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void eachDrawerEntryOpensWhatItSays() {
        MainActivity screen = HomeDriver.home(PHONE, "路飞");
        // The current member's id, which both profile entries must pass as m_member_id.
        String me = com.prirara.tribe.android.util.SessionManager.getCurrentUser().id;
        RecyclerView drawerList = (RecyclerView) screen.findViewById(R.id.drawer_list);

        // Each of these three entries opens a FeedActivity that shows the entry's own title.
        for (String feed : new String[] {"我的收藏", "日志", "链接"}) {
            openDrawer(screen);
            AppDriver.click(AppDriver.find(drawerList, feed));
            Activity opened = AppDriver.next(screen);
            assertTrue(opened instanceof FeedActivity);
            assertTrue(AppDriver.shows(opened, feed));
        }
        openDrawer(screen);
        // The topic rows sit further down; scrolling to position 2 and drawing lays them out so
        // row can find one.
        drawerList.scrollToPosition(2);
        HomeDriver.display(screen, 200);
        AppDriver.click(row(drawerList, "情报"));
        Activity topic = AppDriver.next(screen);
        assertTrue(topic instanceof FeedActivity);
        assertTrue(AppDriver.shows(topic, "情报"));

        openDrawer(screen);
        // Back to the top, so the entries near the header are laid out again before they are
        // searched.
        drawerList.scrollToPosition(0);
        HomeDriver.display(screen, 200);
        AppDriver.click(AppDriver.find(drawerList, "消息"));
        // Three views lead to NotificationActivity, header_view to LeaderboardsActivity, and both
        // avatar_image and drawer_profile to the member's own PersonalActivity.
        opened(screen, NotificationActivity.class);
        AppDriver.click(screen.findViewById(R.id.drawer_notification));
        opened(screen, NotificationActivity.class);
        AppDriver.click(screen.findViewById(R.id.iv_notification_header));
        opened(screen, NotificationActivity.class);
        AppDriver.click(screen.findViewById(R.id.header_view));
        opened(screen, LeaderboardsActivity.class);
        AppDriver.click(screen.findViewById(R.id.avatar_image));
        assertEquals(me, opened(screen, PersonalActivity.class).getStringExtra("m_member_id"));
        AppDriver.click(screen.findViewById(R.id.drawer_profile));
        assertEquals(me, opened(screen, PersonalActivity.class).getStringExtra("m_member_id"));
        AppDriver.click(screen.findViewById(R.id.iv_search));
        opened(screen, SearchActivity.class);

        // The feedback entry shows a dialog holding feedback_input, which is left through its
        // cancel button.
        AppDriver.click(AppDriver.find(drawerList, "意见反馈"));
        android.app.Dialog feedback = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(feedback.isShowing());
        assertNotNull(feedback.findViewById(R.id.feedback_input));
        AppDriver.click(feedback.findViewById(R.id.cancel_button));

        // Both the back entry in the list and the drawer_back view must close the drawer, each
        // checked after 600 ms of drawn frames for the slide.
        AppDriver.click(AppDriver.find(drawerList, "返回"));
        HomeDriver.display(screen, 600);
        assertFalse(drawer(screen).isDrawerOpen(Gravity.START));
        openDrawer(screen);
        AppDriver.click(screen.findViewById(R.id.drawer_back));
        HomeDriver.display(screen, 600);
        assertFalse(drawer(screen).isDrawerOpen(Gravity.START));
    }

    @Test
    public void theDailyCheckInRewardsOnceADay() {
        MainActivity screen = HomeDriver.home(PHONE, "路飞");
        // The session token lets the test read the reputation straight from the server.
        String token = MagicTribeApplication.getPreferences().getString("session_token");
        openDrawer(screen);
        View button = screen.findViewById(R.id.check_in_button);
        // A one-second press on the check-in button; its effects are the success dialog, the
        // reward text, a 500 ms vibration and a reputation of 5 on the server.
        HomeDriver.press(screen, button, 1000);
        assertTrue(HomeDriver.dialogTexts().toString(), HomeDriver.dialogTexts().contains("签到成功，明天记得再来哦"));
        AppDriver.click(HomeDriver.dialogView("好的，知道啦"));

        AppDriver.waitUntil(() -> AppDriver.shows(screen, "获得5声望"));
        assertEquals(500, shadowOf((android.os.Vibrator) screen.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        assertEquals(5, AppDriver.call(token, "GET", "members/me", null).getAsJsonObject().get("reputation").getAsInt());
        // the reward goes, and the new level shows
        AppDriver.waitUntil(() -> AppDriver.shows(screen, "恭喜你升级了"));
        // By the time the level-up text shows, the reward text must be gone and the session's user
        // must be at level 2.
        assertFalse(AppDriver.shows(screen, "获得5声望"));
        assertEquals(2, com.prirara.tribe.android.util.SessionManager.getCurrentUser().level);
        AppDriver.click(screen.findViewById(R.id.close_button));

        // the header was bound again with the new level: its button is another view now
        HomeDriver.press(screen, screen.findViewById(R.id.check_in_button), 1000);
        // A second check-in on the same day shows the already-checked-in dialog and leaves the
        // reputation at 5.
        AppDriver.waitUntil(() -> HomeDriver.dialogTexts().contains("今天已经签到过了，明天再来吧"));
        assertEquals(5, AppDriver.call(token, "GET", "members/me", null).getAsJsonObject().get("reputation").getAsInt());
    }

    @Test
    public void theNewbieTasksPanelStartsEachTask() {
        MainActivity screen = HomeDriver.home(PHONE, "路飞");
        // The tasks header is the parent of task_name; tapping it expands the panel and records
        // the click in the cache under task_header_clicked.
        View header = (View) screen.findViewById(R.id.task_name).getParent();
        AppDriver.click(header);
        HomeDriver.display(screen, 400);
        assertTrue(MagicTribeApplication.getCache().getBoolean("task_header_clicked"));
        RecyclerView tasks = (RecyclerView) screen.findViewById(R.id.task_list);
        // task_number shows 3, and neither the nickname row nor the registration row may be
        // enabled.
        assertEquals("3", ((android.widget.TextView) screen.findViewById(R.id.task_number)).getText().toString());
        assertFalse(row(tasks, "设置昵称").isEnabled() || row(tasks, "完成注册").isEnabled());

        AppDriver.click(row(tasks, "上传头像"));
        opened(screen, EditProfileActivity.class);

        // The like task starts no screen: it sets the pager to page 0 and shows a hint dialog,
        // closed by its button.
        AppDriver.click(row(tasks, "给喜欢的帖子点赞"));
        assertEquals(0, ((android.support.v4.view.ViewPager) screen.findViewById(R.id.view_pager)).getCurrentItem());
        assertTrue(HomeDriver.dialogTexts().contains("先去首页选一篇喜欢的帖子吧"));
        AppDriver.click(HomeDriver.dialogView("知道啦"));

        // The check-in task must open the drawer and show guide_mask once 600 ms of frames are
        // drawn.
        AppDriver.click(row(tasks, "每日签到"));
        HomeDriver.display(screen, 600);
        assertTrue(drawer(screen).isDrawerOpen(Gravity.START));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.guide_mask).getVisibility());
    }

    /** The row of the list that shows the text. */
    private static View row(RecyclerView list, String title) {
        // Climbs parent by parent to the list's direct child, so clicks and enabled checks act on
        // the whole row, not only its text view.
        View text = AppDriver.find(list, title);
        assertNotNull(title, text);
        while (text.getParent() != list) {
            text = (View) text.getParent();
        }
        return text;
    }

    @Test
    public void backClosesTheDrawerThenLeavesTheAppAndTheTitleTakesTheFeedToItsTop() {
        String nami = AppDriver.signUp("13800138001", AppDriver.PASSWORD, "娜美");
        // Eight posts; after scrolling to position 7, the title of the last-posted one must be off
        // screen, so the list is away from its top.
        for (int i = 0; i < 8; i++) {
            AppDriver.post(nami, "帖子" + i, "正文" + i, "discuss");
        }
        MainActivity screen = HomeDriver.home(PHONE, "路飞");
        RecyclerView featured = HomeDriver.feed(screen, 0);
        AppDriver.waitUntil(() -> AppDriver.texts(featured).contains("帖子7"));
        featured.scrollToPosition(7);
        HomeDriver.display(screen, 300);
        assertFalse(AppDriver.texts(featured).contains("帖子7"));
        // Posted after the list loaded, so its appearance shows the title taps reloaded the feed
        // rather than only scrolling it.
        AppDriver.post(nami, "刚刚发的", "新帖", "discuss");
        // a double tap on the title
        screen.findViewById(R.id.title_layout).performClick();
        // Two quick taps on the title, one through performClick and one through AppDriver.click,
        // make the double tap.
        AppDriver.click(screen.findViewById(R.id.title_layout));
        AppDriver.waitUntil(() -> AppDriver.texts(featured).contains("刚刚发的"));
        // canScrollVertically(-1) being false means the list is at its top.
        assertFalse(featured.canScrollVertically(-1));

        openDrawer(screen);
        // The first back only closes the open drawer; the second moves the task to the back
        // without finishing the activity.
        screen.onBackPressed();
        HomeDriver.display(screen, 600);
        assertFalse(drawer(screen).isDrawerOpen(Gravity.START));
        assertFalse(shadowOf(screen).isTaskMovedToBack());
        screen.onBackPressed();
        assertTrue(shadowOf(screen).isTaskMovedToBack());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aLikeCountsForTheTasksAndAProfileChangeShowsInTheDrawer() {
        String nami = AppDriver.signUp("13800138001", AppDriver.PASSWORD, "娜美");
        AppDriver.post(nami, "第一千话", "正文", "discuss");
        MainActivity screen = HomeDriver.home(PHONE, "路飞");
        String token = MagicTribeApplication.getPreferences().getString("session_token");
        // The like's effects show on the tasks panel: the count falls from 3 to 2 and local
        // storage records task_like_post.
        RecyclerView feed = HomeDriver.feed(screen, 0);
        AppDriver.waitUntil(() -> AppDriver.find(feed, "第一千话") != null);
        AppDriver.click(row(feed, "第一千话").findViewById(R.id.like_button));
        AppDriver.waitUntil(() -> HomeDriver.dialogTexts().contains("你的赞会让作者更有动力"));
        assertEquals("2", ((android.widget.TextView) screen.findViewById(R.id.task_number)).getText().toString());
        assertTrue(MagicTribeApplication.getLocalStorage().getBoolean("task_like_post"));

        // the profile is changed on its own screen, opened from the tasks panel
        AppDriver.click((View) screen.findViewById(R.id.task_name).getParent());
        HomeDriver.display(screen, 400);
        AppDriver.click(row((RecyclerView) screen.findViewById(R.id.task_list), "上传头像"));
        Activity edit = AppDriver.next(screen);
        assertTrue(edit instanceof EditProfileActivity);
        // Waits until the loaded nickname fills the field before it is replaced.
        AppDriver.waitUntil(() -> "路飞".contentEquals(((android.widget.EditText) edit.findViewById(R.id.nickname_edit)).getText()));
        ((android.widget.EditText) edit.findViewById(R.id.nickname_edit)).setText("草帽路飞");
        AppDriver.click(edit.findViewById(R.id.right_button));
        // Both the session's user and the server must hold the new nickname before the drawer is
        // opened.
        AppDriver.waitUntil(() -> "草帽路飞".equals(com.prirara.tribe.android.util.SessionManager.getCurrentUser().nickname));
        assertEquals("草帽路飞", AppDriver.call(token, "GET", "members/me", null).getAsJsonObject().get("nickname").getAsString());

        openDrawer(screen);
        java.util.List<String> header = AppDriver.texts(((RecyclerView) screen.findViewById(R.id.drawer_list)).getChildAt(0));
        // contains compares whole texts, so the new nickname, which includes the old one, still
        // fails the second check unless the old nickname is gone as a text of its own.
        assertTrue(header.toString(), header.contains("草帽路飞") && !header.contains("路飞"));
    }
}
