/*
 * Tests the notification list against real server actions. setUp creates a member with one post
 * and a second member. Each test has the second member like, comment, follow or collect before
 * opening the list from the home screen's title-bar icon. The checks cover newest-first rows and
 * the empty view, what a tapped row or avatar starts, rows turning read, mark-all-read through
 * right_button, and the permission banner and reminder dialog. open logs the first member in and
 * keeps the home activity in a field; reopen backs out of the current list and taps the icon
 * again, giving a new NotificationActivity and a new load.
 */
package com.prirara.tribe.android.module.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.AppDriver;
import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.model.entity.BlogComment;
import com.prirara.tribe.android.module.blogdetail.BlogDetailActivity;
import com.prirara.tribe.android.module.personal.PersonalActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The notifications another member's like, comment, follow and collect bring. */
@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {

    /**
     * The comment body sent to the comments endpoint: a contents array with one text part.
     */
    private static final String COMMENT = "{\"contents\":[{\"type\":\"text\",\"data\":\"好样的\"}]}";

    /**
     * Session tokens and member ids of the two members, and the first member's post id, all set
     * anew in setUp.
     */
    private String me;
    private String myId;
    private String nami;
    private String namiId;
    private String postId;

    @Before
    public void setUp() throws Exception {
        AppDriver.newInstall();
        me = AppDriver.signUp("13800138000", AppDriver.PASSWORD, "路飞");
        myId = id(me);
        postId = AppDriver.post(me, "草帽海贼团", "集合", "discuss");
        nami = AppDriver.signUp("13800138001", AppDriver.PASSWORD, "娜美");
        namiId = id(nami);
    }

    @After
    public void tearDown() {
        AppDriver.close();
    }

    @Test
    public void theListShowsEachKindNewestFirstOrTheEmptyView() {
        // Opened before any action, so the list must show the empty view and keep mark-all-read
        // disabled.
        Activity empty = open();
        AppDriver.waitUntil(() -> AppDriver.shows(empty, "暂无通知"));
        assertFalse(AppDriver.view(empty, R.id.right_button).isEnabled());

        // One action of each kind in the order like, comment, follow, collect; the expected rows
        // run in reverse, newest first.
        AppDriver.call(nami, "POST", "likes/" + postId, "{}");
        AppDriver.call(nami, "POST", "posts/" + postId + "/comments", COMMENT);
        AppDriver.call(nami, "POST", "followings/" + myId, "{}");
        AppDriver.call(nami, "POST", "collections/" + postId, "{}");
        // reopen loads the list again so the four new notifications are fetched.
        Activity screen = reopen(empty);
        AppDriver.waitUntil(() -> rows(screen).getChildCount() == 4);
        assertEquals("[娜美 收藏了你的帖子：草帽海贼团, 娜美 关注了你, 娜美 评论了你的帖子：草帽海贼团, "
                + "娜美 赞了你的帖子：草帽海贼团]", rowTexts(screen).toString());
        assertFalse(AppDriver.shows(screen, "暂无通知"));
        assertTrue(AppDriver.view(screen, R.id.right_button).isEnabled());
    }

    @Test
    public void aRowOpensWhatItTellsOfAndIsMarkedRead() {
        AppDriver.call(nami, "POST", "likes/" + postId, "{}");
        // The comment's id is kept to match the m_comment parcel the row passes on.
        String commentId = AppDriver.call(nami, "POST", "posts/" + postId + "/comments", COMMENT)
                .getAsJsonObject().get("id").getAsString();
        // The member's wall has an id the comments endpoint accepts, so commenting on it makes the
        // third, wall notification.
        String wallId = AppDriver.call(nami, "GET", "members/" + myId + "/wall", null)
                .getAsJsonObject().get("id").getAsString();
        String wallCommentId = AppDriver.call(nami, "POST", "posts/" + wallId + "/comments", COMMENT)
                .getAsJsonObject().get("id").getAsString();
        Activity screen = open();
        AppDriver.waitUntil(() -> rows(screen).getChildCount() == 3);
        assertEquals("[娜美 在你的留言板留言了, 娜美 评论了你的帖子：草帽海贼团, 娜美 赞了你的帖子：草帽海贼团]",
                rowTexts(screen).toString());

        // a comment on a post: the post, at that comment
        AppDriver.click(rows(screen).getChildAt(1));
        // Row 1 is the post comment, the newer wall comment sitting above it; it must open
        // BlogDetailActivity at that post with m_from_comment set.
        Intent intent = AppDriver.nextIntent(screen);
        assertEquals(BlogDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(postId, intent.getStringExtra("m_blog_id"));
        assertTrue(intent.getBooleanExtra("m_from_comment", false));
        assertEquals(commentId, intent.<BlogComment>getParcelableExtra("m_comment").id);

        // a comment on the wall: the wall's owner, at that comment
        AppDriver.click(rows(screen).getChildAt(0));
        intent = AppDriver.nextIntent(screen);
        assertEquals(PersonalActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(myId, intent.getStringExtra("m_member_id"));
        assertEquals(wallCommentId, intent.<BlogComment>getParcelableExtra("m_comment").id);

        // a like: the one who liked; so does the avatar of any row
        AppDriver.click(rows(screen).getChildAt(2));
        // Each nextIntent consumes one start, so the avatar check reads its own intent rather than
        // the like row's.
        assertEquals(namiId, AppDriver.nextIntent(screen).getStringExtra("m_member_id"));
        AppDriver.click(rows(screen).getChildAt(1).findViewById(R.id.iv_avatar));
        assertEquals(namiId, AppDriver.nextIntent(screen).getStringExtra("m_member_id"));

        // Tapping the rows marks them read: every unread mark vanishes, the server reports each as
        // read, and mark-all-read is disabled.
        AppDriver.waitUntil(() -> unread(screen).isEmpty());
        assertEquals("[true, true, true]", readOnServer().toString());
        assertFalse(AppDriver.view(screen, R.id.right_button).isEnabled());
    }

    @Test
    public void markAllReadMarksEveryRowReadOnTheServerAndOnScreen() {
        AppDriver.call(nami, "POST", "likes/" + postId, "{}");
        AppDriver.call(nami, "POST", "followings/" + myId, "{}");
        Activity screen = open();
        AppDriver.waitUntil(() -> rows(screen).getChildCount() == 2);
        // Both rows, positions 0 and 1, start with the unread mark.
        assertEquals("[0, 1]", unread(screen).toString());

        AppDriver.click(AppDriver.view(screen, R.id.right_button));
        AppDriver.waitUntil(() -> unread(screen).isEmpty());
        assertEquals("[true, true]", readOnServer().toString());
        assertFalse(AppDriver.view(screen, R.id.right_button).isEnabled());
    }

    @Test
    public void whileNotificationsAreOffABannerAndOnTheFirstAndEleventhLoadADialogLeadToTheSettings() {
        // Notifications off and a resolvable settings activity for
        // ACTION_APP_NOTIFICATION_SETTINGS, so the reminder's button and the banner have a
        // settings screen to start.
        shadowOf((NotificationManager) AppDriver.app().getSystemService(Context.NOTIFICATION_SERVICE))
                .setNotificationsEnabled(false);
        Intent settings = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        ResolveInfo settingsApp = new ResolveInfo();
        settingsApp.activityInfo = new ActivityInfo();
        settingsApp.activityInfo.packageName = "com.android.settings";
        settingsApp.activityInfo.name = "NotificationSettings";
        shadowOf(AppDriver.app().getPackageManager()).addResolveInfoForIntent(settings, settingsApp);
        // One follow, so the reminder's title counts 1 message.
        AppDriver.call(nami, "POST", "followings/" + myId, "{}");

        Activity screen = open();
        AppDriver.waitUntil(() -> reminder() != null);
        assertTrue(AppDriver.shows(screen, "通知权限还没有开启"));
        TextView title = reminder().findViewById(R.id.title_text);
        assertEquals("你有1条消息，开启通知权限，第一时间收到提醒", title.getText().toString());
        AppDriver.click(reminder().findViewById(R.id.positive_button));
        Intent opened = AppDriver.nextIntent(screen);
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, opened.getAction());
        assertEquals(AppDriver.app().getPackageName(), opened.getStringExtra(Settings.EXTRA_APP_PACKAGE));

        // The banner layout also starts the settings screen.
        AppDriver.click(AppDriver.view(screen, R.id.layout_notification_auth));
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, AppDriver.nextIntent(screen).getAction());

        // the 2nd to the 10th load show the banner alone, the 11th the dialog again
        Activity again = screen;
        // Loads 2 to 10 must show no dialog and load 11 must show it again; ShadowDialog.reset
        // before each reopen drops earlier dialogs, so reminder sees only this load's.
        for (int load = 2; load <= 11; load++) {
            ShadowDialog.reset();
            again = reopen(again);
            final Activity shown = again;
            AppDriver.waitUntil(() -> rows(shown).getChildCount() == 1);
            // The message carries the load number; a dialog is expected on load 11 and on no other
            // load in the loop.
            assertEquals("load " + load, load == 11, reminder() != null);
        }

        // once they are on, neither shows
        shadowOf((NotificationManager) AppDriver.app().getSystemService(Context.NOTIFICATION_SERVICE))
                .setNotificationsEnabled(true);
        // Reset again so the dialog from load 11 cannot satisfy the check after notifications are
        // turned on.
        ShadowDialog.reset();
        Activity on = reopen(again);
        AppDriver.waitUntil(() -> rows(on).getChildCount() == 1);
        assertNull(reminder());
        assertFalse(AppDriver.shows(on, "通知权限还没有开启"));
    }

    /** The reminder dialog on screen, or null. */
    private static Dialog reminder() {
        // The reminder is told apart from other shown dialogs by its positive_button.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.positive_button) != null) {
                return dialog;
            }
        }
        return null;
    }

    private static String id(String token) {
        // The id of the member a token belongs to, read from members/me.
        return AppDriver.call(token, "GET", "members/me", null).getAsJsonObject().get("id").getAsString();
    }

    /**
     * The home activity set by open and tapped by reopen; reopen needs open to have run first.
     */
    private Activity home;

    /** The member's home, then the notification icon of its title bar. */
    private Activity open() {
        MagicTribeApplication.getPreferences().put("session_token", me);
        home = AppDriver.next(AppDriver.launch());
        AppDriver.waitUntil(() -> home.findViewById(R.id.iv_notification_header) != null);
        return reopen(null);
    }

    private Activity reopen(Activity current) {
        // Backs out of the current list and lets 500 ms pass so home is in front before its icon
        // is tapped; null skips this on the first opening.
        if (current != null) {
            current.onBackPressed();
            AppDriver.run(500);
        }
        AppDriver.click(AppDriver.view(home, R.id.iv_notification_header));
        Activity screen = AppDriver.next(home);
        assertTrue(screen instanceof NotificationActivity);
        return screen;
    }

    /** Whether each of the member's notifications is read, as the server keeps them. */
    private List<Boolean> readOnServer() {
        // Collects each read flag in the order of the server's notifications array.
        List<Boolean> read = new ArrayList<>();
        for (JsonElement notice : AppDriver.call(me, "GET", "notifications", null).getAsJsonObject()
                .getAsJsonArray("notifications")) {
            read.add(notice.getAsJsonObject().get("read").getAsBoolean());
        }
        return read;
    }

    /** The rows that show the unread mark. */
    private static List<Integer> unread(Activity screen) {
        List<Integer> unread = new ArrayList<>();
        for (int i = 0; i < rows(screen).getChildCount(); i++) {
            // Indexes are of the list's laid-out children, the same order rowTexts reads, so [0,
            // 1] names the first two rows shown.
            if (rows(screen).getChildAt(i).findViewById(R.id.view_unread).getVisibility() == View.VISIBLE) {
                unread.add(i);
            }
        }
        return unread;
    }

    private static RecyclerView rows(Activity screen) {
        return AppDriver.view(screen, R.id.recycler_view);
    }

    private static List<String> rowTexts(Activity screen) {
        List<String> texts = new ArrayList<>();
        RecyclerView rows = rows(screen);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            // A row's text is its name and content joined by one space, the form the expected
            // lists use.
            texts.add(((TextView) row.findViewById(R.id.tv_name)).getText() + " "
                    + ((TextView) row.findViewById(R.id.tv_content)).getText());
        }
        return texts;
    }
}
