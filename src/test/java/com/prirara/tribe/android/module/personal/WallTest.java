/*
 * Tests a member's wall, which the server holds as a post whose comments are the messages. The
 * tests cover notifications that open the wall scrolled to a thread, a message and a reply left
 * through the comment dialog, and likes. setUp signs up two members and fetches 路飞's wall id, so
 * messages can be posted by REST before any screen opens. The helpers open screens with 路飞 signed
 * in, find wall rows by text among the list's attached children, and read the wall back from the
 * server to compare with the UI.
 */
package com.prirara.tribe.android.module.personal;

import static com.prirara.tribe.android.module.personal.MemberDriver.tap;
import static com.prirara.tribe.android.module.personal.MemberDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.AppDriver;
import com.prirara.tribe.android.module.comment.TribeBaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A member's wall (guestbook), its threads, a message or reply left on it, likes. */
@RunWith(RobolectricTestRunner.class)
public class WallTest {

    /**
     * Shared per test by setUp: me and nami are session tokens, myId is 路飞's member id, and wallId
     * is the post id of his own wall.
     */
    private String me;
    private String myId;
    private String nami;
    private String wallId;

    @Before
    public void setUp() throws Exception {
        AppDriver.newInstall();
        me = AppDriver.signUp("13800138000", AppDriver.PASSWORD, "路飞");
        myId = PersonalActivityTest.memberId(me);
        nami = AppDriver.signUp("13800138001", AppDriver.PASSWORD, "娜美");
        // The wall is fetched as an object with an id, and messages are then posted as comments
        // under posts/{id}.
        wallId = AppDriver.call(nami, "GET", "members/" + myId + "/wall", null).getAsJsonObject().get("id").getAsString();
    }

    @After
    public void tearDown() {
        AppDriver.close();
    }

    /** A text message on the wall (or a reply to the message of parentId); returns its id. */
    static String comment(String token, String postId, String parentId, String text) {
        JsonObject body = new JsonObject();
        if (parentId != null) {
            body.addProperty("parentId", parentId);
        }
        // contents is an array of typed parts; each message here is a single text part, the part
        // that messages() and the row text reader read.
        body.add("contents", new com.google.gson.JsonParser().parse("[{\"type\":\"text\",\"data\":\"" + text + "\"}]"));
        return AppDriver.call(token, "POST", "posts/" + postId + "/comments", body.toString())
                .getAsJsonObject().get("id").getAsString();
    }

    /** The page of the member of the token, opened from the avatar of a post of hers at 路飞's home. */
    private Activity pageOf(String token, String nickname) {
        AppDriver.post(token, "新世界的第一天", "出发", "discuss");
        // The session is set before launch, so the home screen comes up as 路飞, and he taps the
        // author's name to visit her page.
        com.prirara.tribe.android.MagicTribeApplication.getPreferences().put("session_token", me);
        Activity home = AppDriver.next(AppDriver.launch());
        AppDriver.waitUntil(() -> AppDriver.shows(home, "新世界的第一天"));
        tap(home, nickname);
        Activity page = AppDriver.next(home);
        // The 简介 tab label appearing marks the page as drawn.
        AppDriver.waitUntil(() -> AppDriver.shows(page, "简介"));
        return page;
    }

    /** 路飞's notifications, opened from his home screen. */
    private Activity notices() {
        com.prirara.tribe.android.MagicTribeApplication.getPreferences().put("session_token", me);
        Activity home = AppDriver.next(AppDriver.launch());
        // The header icon may not exist when the home screen first starts, so the click waits for
        // it.
        AppDriver.waitUntil(() -> home.findViewById(R.id.iv_notification_header) != null);
        AppDriver.click(AppDriver.view(home, R.id.iv_notification_header));
        return AppDriver.next(home);
    }

    /** The wall of the page, checked to be scrolled down to 留言9 (far down it). */
    private RecyclerView wallAtTheNinth(Activity page) {
        AppDriver.waitUntil(() -> AppDriver.shows(page, "留言9"));
        RecyclerView wall = wall(page);
        // A first visible position above 0 proves the list really scrolled, and that row must be
        // 留言9 itself, putting the target thread at the top.
        int at = ((LinearLayoutManager) wall.getLayoutManager()).findFirstVisibleItemPosition();
        assertTrue(at > 0);
        assertEquals("留言9", text(wall.getLayoutManager().findViewByPosition(at)));
        return wall;
    }

    @Test
    public void aNotificationOpensTheWallAtItsThread() {
        String first = comment(nami, wallId, null, "留言一");
        // Twelve top-level messages (留言一, then 留言2 to 留言12) make the wall long enough that 留言9 is
        // off the first screen.
        for (int i = 2; i <= 12; i++) {
            comment(nami, wallId, null, "留言" + i);
        }
        // The reply sits under 留言一, so the order check below expects it as the second row.
        comment(me, wallId, first, "回复娜美");
        Activity notices = notices();
        RecyclerView rows = AppDriver.view(notices, R.id.recycler_view);
        // Waiting for exactly 4 attached rows makes sure index 3 exists before it is clicked.
        AppDriver.waitUntil(() -> rows.getChildCount() == 4);
        // the fourth newest: 留言9, far down the wall
        AppDriver.click(rows.getChildAt(3));
        Activity page = AppDriver.next(notices);
        RecyclerView wall = wallAtTheNinth(page);
        // Pager item 1 is the wall tab, so the notification must also switch the pager to it.
        assertEquals(1, ((android.support.v4.view.ViewPager) AppDriver.view(page, R.id.view_pager)).getCurrentItem());

        // oldest first, each reply under what it answers
        wall.scrollToPosition(0);
        // Gives the list time to lay out its rows after jumping back to the top.
        AppDriver.run(500);
        assertEquals("留言一", text(wall.getChildAt(0)));
        assertEquals("回复娜美", text(wall.getChildAt(1)));
    }

    @Test
    public void aReplyNotificationOpensTheWallAtTheMessageItAnswers() {
        String ninth = null;
        for (int i = 1; i <= 12; i++) {
            String id = comment(nami, wallId, null, "留言" + i);
            // Keeps the id of the ninth message as the parent of the two replies below.
            ninth = i == 9 ? id : ninth;
        }
        comment(me, wallId, ninth, "回复九");
        // 娜美's reply comes last, so it is the newest notification and sits at row 0.
        comment(nami, wallId, ninth, "好的");
        Activity notices = notices();
        RecyclerView rows = AppDriver.view(notices, R.id.recycler_view);
        AppDriver.waitUntil(() -> rows.getChildCount() > 0);
        // the newest: 娜美's reply in the thread of 留言9
        AppDriver.click(rows.getChildAt(0));
        // A reply notification must land on the message it answers, 留言9, with that thread at the
        // top.
        wallAtTheNinth(AppDriver.next(notices));
    }

    @Test
    public void aMessageAndAReplyLeftOnAMembersWall() {
        // This is her wall id, unlike wallId, which belongs to 路飞.
        String namiWall = AppDriver.call(me, "GET", "members/" + PersonalActivityTest.memberId(nami) + "/wall", null)
                .getAsJsonObject().get("id").getAsString();
        comment(nami, namiWall, null, "欢迎留言");
        Activity page = pageOf(nami, "娜美");
        tap(page, "留言板");
        AppDriver.waitUntil(() -> AppDriver.shows(page, "欢迎留言"));
        // 给TA留言 opens the comment dialog that send fills in; with no parent, the message is
        // top-level.
        tap(page, "给TA留言");
        send(page, "我是路飞");
        AppDriver.waitUntil(() -> AppDriver.shows(page, "我是路飞"));

        // The reply button of her message's row opens the same dialog, this time answering that
        // message.
        AppDriver.click(row(page, "欢迎留言").findViewById(R.id.reply_button));
        send(page, "收到");
        AppDriver.waitUntil(() -> AppDriver.shows(page, "收到"));
        // on the server: the message on her wall, the reply under hers
        assertEquals("[欢迎留言 null, 我是路飞 null, 收到 欢迎留言]", messages(namiWall).toString());
    }

    @Test
    public void aWallMessageIsLikedAndUnliked() {
        String namiWall = AppDriver.call(me, "GET", "members/" + PersonalActivityTest.memberId(nami) + "/wall", null)
                .getAsJsonObject().get("id").getAsString();
        String hers = comment(nami, namiWall, null, "欢迎留言");
        Activity page = pageOf(nami, "娜美");
        tap(page, "留言板");
        AppDriver.waitUntil(() -> AppDriver.shows(page, "欢迎留言"));
        // the row is drawn again after each tap: its like button is looked up each time
        AppDriver.click(likeButton(page, "欢迎留言"));
        AppDriver.waitUntil(() -> "1".equals(likeButton(page, "欢迎留言").getText().toString()));
        assertTrue(likeButton(page, "欢迎留言").isSelected());
        // The server's count is checked too, so the selected state is more than a local change.
        assertEquals(1, likes(namiWall, hers));

        AppDriver.click(likeButton(page, "欢迎留言"));
        AppDriver.waitUntil(() -> "0".equals(likeButton(page, "欢迎留言").getText().toString()));
        assertFalse(likeButton(page, "欢迎留言").isSelected());
        assertEquals(0, likes(namiWall, hers));
    }

    private static android.widget.TextView likeButton(Activity page, String text) {
        return row(page, text).findViewById(R.id.like_button);
    }

    /** The likes of a wall message on the server. */
    private int likes(String wallPost, String commentId) {
        // Scans the wall post's comments for this id, and an absent id fails the test instead of
        // returning 0.
        for (JsonElement c : AppDriver.call(me, "GET", "posts/" + wallPost, null).getAsJsonObject().getAsJsonArray("comments")) {
            if (c.getAsJsonObject().get("id").getAsString().equals(commentId)) {
                return c.getAsJsonObject().get("likeCount").getAsInt();
            }
        }
        throw new AssertionError("no message " + commentId);
    }

    /** Each message of the wall on the server: its text and the text of the one it answers. */
    private List<String> messages(String wallPost) {
        Map<String, String> texts = new HashMap<>();
        List<String> messages = new ArrayList<>();
        for (JsonElement c : AppDriver.call(me, "GET", "posts/" + wallPost, null).getAsJsonObject().getAsJsonArray("comments")) {
            JsonObject o = c.getAsJsonObject();
            // Each text is stored by id before its own line is built, so a parent is named only if
            // it came earlier in the list. For example, 收到 gives "收到 欢迎留言" because 欢迎留言 precedes
            // it.
            texts.put(o.get("id").getAsString(), o.getAsJsonArray("contents").get(0).getAsJsonObject().get("data").getAsString());
            messages.add(texts.get(o.get("id").getAsString()) + " "
                    + (o.get("parentId").isJsonNull() ? null : texts.get(o.get("parentId").getAsString())));
        }
        return messages;
    }

    /** Writes the text in the comment dialog the page opened, and sends it. */
    private static void send(Activity page, String text) {
        android.support.v4.app.FragmentManager fragments =
                ((android.support.v4.app.FragmentActivity) page).getSupportFragmentManager();
        // The dialog fragment appears asynchronously, and its view must exist before the input and
        // send button can be found.
        AppDriver.waitUntil(() -> fragments.findFragmentByTag(TribeBaseFragment.TAG) != null
                && fragments.findFragmentByTag(TribeBaseFragment.TAG).getView() != null);
        android.view.View dialog = fragments.findFragmentByTag(TribeBaseFragment.TAG).getView();
        ((android.widget.EditText) dialog.findViewById(R.id.comment_input)).setText(text);
        AppDriver.click(dialog.findViewById(R.id.submit_button));
    }

    /** The wall row that shows the text. */
    private static android.view.View row(Activity page, String text) {
        RecyclerView wall = wall(page);
        for (int i = 0; i < wall.getChildCount(); i++) {
            // Only rows attached to the list are searched, so the text must be on screen;
            // otherwise the test fails with "no row".
            if (text(wall.getChildAt(i)).equals(text)) {
                return wall.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** The wall's list (the page's second tab). */
    private static RecyclerView wall(Activity page) {
        // The wall tab is found by fragment type rather than pager position, and get() throws if
        // no such fragment has been added.
        android.support.v4.app.Fragment tab = ((android.support.v4.app.FragmentActivity) page)
                .getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PersonalCommentFragment).findFirst().get();
        return tab.getView().findViewById(R.id.recycler_view);
    }

    /** The text of a wall row. */
    private static String text(android.view.View row) {
        // The row's text sits inside an ExpandableTextView, so it is read from that view's inner
        // content view.
        return ((com.prirara.tribe.android.module.blogdetail.widget.ExpandableTextView) row.findViewById(R.id.content_text))
                .getContentTextView().getText().toString();
    }
}
