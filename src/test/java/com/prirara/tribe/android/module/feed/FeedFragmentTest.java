/*
 * Drives the home screen's feed tabs: paging with an end footer, the featured layout, likes from a
 * row, what each part of a row opens, and likes and edits that must show in every feed. The tests
 * read a list's state from its FeedAdapter items. Posts are Blog objects there, the featured
 * groups are BannerGroup, TopicItem and SectionHeader, and the end is a NoMoreData footer.
 * Laid-out rows are found with row, which climbs from a matching text view to the list's direct
 * child. Every test calls AppDriver.newInstall first and seeds its own members and posts.
 */
package com.prirara.tribe.android.module.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;

import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.AppDriver;
import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.model.entity.BannerGroup;
import com.prirara.tribe.android.model.entity.Blog;
import com.prirara.tribe.android.model.entity.SectionHeader;
import com.prirara.tribe.android.model.entity.TopicItem;
import com.prirara.tribe.android.module.blogdetail.BlogDetailActivity;
import com.prirara.tribe.android.module.feed.item.FeedAdapter;
import com.prirara.tribe.android.module.feed.model.NoMoreData;
import com.prirara.tribe.android.module.main.HomeDriver;
import com.prirara.tribe.android.module.main.MainActivity;
import com.prirara.tribe.android.module.personal.PersonalActivity;
import com.prirara.tribe.android.module.webview.WebViewActivity;
import com.prirara.tribe.android.module.writeblog.Write;
import com.prirara.tribe.android.util.dialog.ShareDialog;
import com.prirara.tribe.stub.server.TribeServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The feeds of the home screen against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FeedFragmentTest {

    /**
     * The viewer's phone, used where the test signs in through HomeDriver.home as 路飞.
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

    private static List<Object> items(RecyclerView list) {
        // Each call reads the adapter afresh, which is why the waits call it inside their lambdas
        // instead of holding one list.
        return ((FeedAdapter) list.getAdapter()).getItems();
    }

    /** The posts the list holds, in order. */
    private static List<String> titles(RecyclerView list) {
        // Only Blog items count, so banners, super rows, section headers and the footer are left
        // out.
        List<String> titles = new ArrayList<>();
        for (Object item : items(list)) {
            if (item instanceof Blog) {
                titles.add(((Blog) item).title);
            }
        }
        return titles;
    }

    /** Scrolls the list down until its end footer shows. */
    private static void scrollToEnd(RecyclerView list) {
        AppDriver.waitUntil(() -> {
            // Each poll scrolls by a large offset, keeping the list at its bottom while later
            // pages arrive. Polling stops once the last item is the footer.
            list.scrollBy(0, 100000);
            List<Object> items = items(list);
            return !items.isEmpty() && items.get(items.size() - 1) instanceof NoMoreData;
        });
    }

    @Test
    public void eachTabPagesItsFeedTwentyAtATimeToAnEndFooterWithoutRepeats() {
        String nami = AppDriver.signUp("13800138001", AppDriver.PASSWORD, "娜美");
        // 45 posts give a first page of 20 and leave 25 for later pages, so the footer must not
        // show after the first page.
        for (int i = 0; i < 45; i++) {
            AppDriver.post(nami, "帖子" + i, "正文" + i, "discuss");
        }
        String namiId = AppDriver.call(nami, "GET", "members/me", null).getAsJsonObject().get("id").getAsString();
        String luffy = AppDriver.signUp(PHONE, AppDriver.PASSWORD, "路飞");
        // 路飞 follows 娜美, so all four tabs, checked alike in the loop, have her 45 posts to show.
        AppDriver.call(luffy, "POST", "followings/" + namiId, "{}");
        MainActivity screen = HomeDriver.open(luffy);

        for (int page = 0; page < 4; page++) {
            ((ViewPager) screen.findViewById(R.id.view_pager)).setCurrentItem(page);
            RecyclerView list = HomeDriver.feed(screen, page);
            AppDriver.waitUntil(() -> titles(list).size() == 20);
            // After the first page the footer must still be absent, or paging would have stopped
            // early.
            assertFalse(items(list).get(items(list).size() - 1) instanceof NoMoreData);
            // posts that come meanwhile move the later pages on
            AppDriver.post(nami, "新帖" + page, "正文", "discuss");
            scrollToEnd(list);

            // No title may repeat, and the count must stay 45 even though the server gains one
            // post per tab. On the fourth tab the server holds 49 posts, 45 plus four 新帖, yet the
            // list still ends at 45 with no post shown twice.
            List<String> titles = titles(list);
            Set<String> distinct = new HashSet<>(titles);
            assertEquals(titles.toString(), titles.size(), distinct.size());
            assertEquals(45, titles.size());
            // Exactly one footer, so reaching the end must not add another.
            int footers = 0;
            for (Object item : items(list)) {
                footers += item instanceof NoMoreData ? 1 : 0;
            }
            assertEquals(1, footers);
            // The footer must also be drawn with its end text, not only held in the adapter.
            assertTrue(AppDriver.texts(list).toString(), AppDriver.texts(list).contains("没有更多了"));
        }
    }

    /** The row of the list that shows the text (laid out). */
    static View row(RecyclerView list, String text) {
        // Waits until a view with the text is laid out in this list, then climbs parents until it
        // reaches the list's direct child, which is the whole row.
        AppDriver.waitUntil(() -> AppDriver.find(list, text) != null);
        View view = AppDriver.find(list, text);
        while (view.getParent() != list) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * Posts as the curator, then features that post with the given type and a zero duration, and
     * returns the post id.
     */
    private static String feature(String curator, String title, String type) {
        String id = AppDriver.post(curator, title, "正文", "discuss");
        AppDriver.call(curator, "POST", "posts/" + id + "/feature", "{\"type\":\"" + type + "\",\"duration\":0}");
        return id;
    }

    @Test
    public void theFeaturedPageShowsBannersASuperRowTwoColumnCardsThenRows() {
        String nami = AppDriver.signUp("13800138001", AppDriver.PASSWORD, "娜美");
        // Gives 娜美 the Curator role before her token is used to feature posts.
        TribeServer.get().setRole("13800138001", "Curator");
        AppDriver.post(nami, "普通帖子", "正文", "discuss");
        feature(nami, "横幅一", "Banner");
        feature(nami, "横幅二", "Banner");
        feature(nami, "精选一", "Super");
        feature(nami, "精选二", "Super");
        feature(nami, "推荐一", "Normal");
        feature(nami, "推荐二", "Normal");
        MainActivity screen = HomeDriver.home(PHONE, "路飞");
        RecyclerView list = HomeDriver.feed(screen, 0);
        AppDriver.waitUntil(() -> !items(list).isEmpty());

        // The featured list opens with one BannerGroup holding both banners, one TopicItem holding
        // both Super posts, then one SectionHeader per Normal post. In each group the post
        // featured later comes first.
        List<Object> items = items(list);
        assertEquals(Arrays.asList("横幅二", "横幅一"), titlesOf(((BannerGroup) items.get(0)).blogs));
        assertEquals(Arrays.asList("精选二", "精选一"), titlesOf(((TopicItem) items.get(1)).superBlogs));
        assertEquals("推荐二", ((SectionHeader) items.get(2)).blog.title);
        assertEquals("推荐一", ((SectionHeader) items.get(3)).blog.title);
        // then every post as a row, the footer last
        assertEquals(7, titles(list).size());
        assertTrue(items.get(4) instanceof Blog && items.get(items.size() - 1) instanceof NoMoreData);

        // the banner turns its titles every 5 s (once the list has laid the rows out)
        AppDriver.waitUntil(() -> list.getChildCount() > 4);
        // The first child is the banner: a fixed label plus the current banner's title. After 5000
        // ms it shows the other banner.
        assertEquals(Arrays.asList("头条", "横幅二"), AppDriver.texts(list.getChildAt(0)));
        AppDriver.run(5000);
        assertEquals(Arrays.asList("头条", "横幅一"), AppDriver.texts(list.getChildAt(0)));
        // The Super row shows both titles at once, in the same order as its TopicItem.
        assertEquals(Arrays.asList("精选二", "精选一"), AppDriver.texts(list.getChildAt(1)));
        // two cards side by side
        View left = list.getChildAt(2);
        View right = list.getChildAt(3);
        // Equal tops and the right card starting at or after the left one's edge prove the two
        // Normal cards share a line.
        assertEquals(left.getTop(), right.getTop());
        assertTrue(right.getLeft() >= left.getRight());
        assertTrue(AppDriver.texts(left).contains("推荐二"));
        // a row: author, title, time, likes, comments, topic
        View row = list.getChildAt(4);
        // Unlike the cards, a plain row spans the full list width. A fresh post shows 0 for its
        // counts, and the discuss topic shows as its label.
        assertEquals(list.getWidth(), row.getWidth());
        List<String> texts = AppDriver.texts(row);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("娜美", "推荐二", "0", "讨论")));

        // the latest page leads with the banners only
        RecyclerView latest = HomeDriver.feed(screen, 1);
        AppDriver.waitUntil(() -> !items(latest).isEmpty());
        // The latest tab also leads with the BannerGroup and holds the same seven posts.
        assertEquals(Arrays.asList("横幅二", "横幅一"), titlesOf(((BannerGroup) items(latest).get(0)).blogs));
        assertEquals(7, titles(latest).size());
    }

    private static List<String> titlesOf(List<Blog> blogs) {
        List<String> titles = new ArrayList<>();
        for (Blog blog : blogs) {
            titles.add(blog.title);
        }
        return titles;
    }

    @Test
    public void aLikeFromARowAndItsUndoFollowTheServer() {
        String nami = AppDriver.signUp("13800138001", AppDriver.PASSWORD, "娜美");
        String id = AppDriver.post(nami, "第一千话", "正文", "discuss");
        MainActivity screen = HomeDriver.home(PHONE, "路飞");
        // The token the app stored at sign-in, so the server's liked flag below is read for the
        // member the app is signed in as.
        String luffy = MagicTribeApplication.getPreferences().getString("session_token");
        RecyclerView list = HomeDriver.feed(screen, 1);
        View row = row(list, "第一千话");

        AppDriver.click(row.findViewById(R.id.like_button));
        // The row is looked up again on each poll rather than reusing the view found before the
        // click.
        AppDriver.waitUntil(() -> "1".contentEquals(((TextView) row(list, "第一千话").findViewById(R.id.like_count)).getText()));
        assertTrue(row(list, "第一千话").findViewById(R.id.like_icon).isSelected());
        // The server must agree with the row: liked is true and the count is 1.
        JsonObject post = AppDriver.call(luffy, "GET", "posts/" + id, null).getAsJsonObject();
        assertTrue(post.get("liked").getAsBoolean());
        assertEquals(1, post.get("likeCount").getAsInt());

        // A second tap on the same button undoes the like, on screen and on the server.
        AppDriver.click(row(list, "第一千话").findViewById(R.id.like_button));
        AppDriver.waitUntil(() -> "0".contentEquals(((TextView) row(list, "第一千话").findViewById(R.id.like_count)).getText()));
        assertFalse(row(list, "第一千话").findViewById(R.id.like_icon).isSelected());
        post = AppDriver.call(luffy, "GET", "posts/" + id, null).getAsJsonObject();
        assertFalse(post.get("liked").getAsBoolean());
        assertEquals(0, post.get("likeCount").getAsInt());
    }

    /** The screen the app asked to start next (another module's screen is not run here). */
    private static Intent opened(Activity screen, Class<? extends Activity> type) {
        // The next screen is only asked for and not run, so the test keeps tapping the same home
        // list. A missing intent fails with the expected class name.
        AppDriver.run(300);
        Intent intent = AppDriver.nextIntent(screen);
        assertNotNull("nothing opened, " + type.getSimpleName() + " expected", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void aRowOpensItsPostItsAuthorItsCommentsItsLinkAndTheShareChoice() {
        String nami = AppDriver.signUp("13800138001", AppDriver.PASSWORD, "娜美");
        String namiId = AppDriver.call(nami, "GET", "members/me", null).getAsJsonObject().get("id").getAsString();
        String id = AppDriver.post(nami, "第一千话", "正文", "discuss");
        AppDriver.call(nami, "POST", "posts", "{\"postType\":\"Link\",\"title\":\"官网消息\",\"linkUrl\":\"http://news.example/one-piece\","
                + "\"linkTitle\":\"官网\",\"topicId\":\"news\",\"contents\":[{\"type\":\"text\",\"data\":\"看看\"}]}");
        MainActivity screen = HomeDriver.home(PHONE, "路飞");
        RecyclerView list = HomeDriver.feed(screen, 1);

        // Both the row body and its comment button open BlogDetailActivity with the post id. Only
        // the comment button sets m_from_comment, which reads false when absent.
        AppDriver.click(row(list, "第一千话"));
        assertEquals(id, opened(screen, BlogDetailActivity.class).getStringExtra("m_blog_id"));
        // The avatar and the nickname both open the author's PersonalActivity with her member id.
        AppDriver.click(row(list, "第一千话").findViewById(R.id.avatar));
        assertEquals(namiId, opened(screen, PersonalActivity.class).getStringExtra("m_member_id"));
        AppDriver.click(row(list, "第一千话").findViewById(R.id.nickname));
        assertEquals(namiId, opened(screen, PersonalActivity.class).getStringExtra("m_member_id"));
        AppDriver.click(row(list, "第一千话").findViewById(R.id.comment_button));
        Intent comments = opened(screen, BlogDetailActivity.class);
        assertEquals(id, comments.getStringExtra("m_blog_id"));
        assertTrue(comments.getBooleanExtra("m_from_comment", false));

        // The link view of a link post opens WebViewActivity with the post's linkUrl.
        AppDriver.click(row(list, "官网消息").findViewById(R.id.link));
        assertEquals("http://news.example/one-piece", opened(screen, WebViewActivity.class).getStringExtra("m_url"));

        AppDriver.click(row(list, "第一千话").findViewById(R.id.share_button));
        // The share button opens no screen. It shows a ShareDialog, taken from Robolectric's
        // latest dialog.
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share instanceof ShareDialog && share.isShowing());
    }

    /** The like count and flag the row of the post shows. */
    private static String likes(RecyclerView list, String title) {
        View row = row(list, title);
        // Joins the count text with " liked" when the icon is selected, for example "1 liked"
        // after a like and "0" after an unlike, so one string compare checks both.
        return ((TextView) row.findViewById(R.id.like_count)).getText() + (row.findViewById(R.id.like_icon).isSelected() ? " liked" : "");
    }

    @Test
    public void theFeedsFollowALikeAnUnlikeAndAnEditMadeElsewhere() {
        String luffy = AppDriver.signUp(PHONE, AppDriver.PASSWORD, "路飞");
        AppDriver.post(luffy, "出航", "去伟大航路", "discuss");
        MainActivity screen = HomeDriver.open(luffy);
        // The viewer's own post shows in both the featured and the latest feed, which are checked
        // against each other below.
        RecyclerView featured = HomeDriver.feed(screen, 0);
        RecyclerView latest = HomeDriver.feed(screen, 1);
        assertEquals("0", likes(featured, "出航"));

        // a like from one feed shows in the other
        AppDriver.click(row(latest, "出航").findViewById(R.id.like_button));
        AppDriver.waitUntil(() -> "1 liked".equals(likes(featured, "出航")));
        // and an unlike from that one shows in the first
        AppDriver.click(row(featured, "出航").findViewById(R.id.like_button));
        AppDriver.waitUntil(() -> "0".equals(likes(latest, "出航")));

        // from the post's own screen: like, unlike, like again, then edit
        AppDriver.click(row(featured, "出航"));
        // Write.next returns the post's screen that the row click started.
        Activity detail = Write.next(screen);
        AppDriver.waitUntil(() -> AppDriver.shows(detail, "去伟大航路"));
        AppDriver.click(detail.findViewById(R.id.fab_like));
        // A like from the post's own screen must reach both feeds before the next tap.
        AppDriver.waitUntil(() -> "1 liked".equals(likes(featured, "出航")) && "1 liked".equals(likes(latest, "出航")));
        AppDriver.run(400);
        AppDriver.click(detail.findViewById(R.id.fab_like));
        AppDriver.waitUntil(() -> "0".equals(likes(featured, "出航")) && "0".equals(likes(latest, "出航")));
        AppDriver.run(400);
        AppDriver.click(detail.findViewById(R.id.fab_like));
        AppDriver.waitUntil(() -> "1 liked".equals(likes(featured, "出航")) && "1 liked".equals(likes(latest, "出航")));

        // The more button's popup offers edit, which opens the editor for a new title.
        AppDriver.click(detail.findViewById(R.id.iv_more));
        Write.tapPopup("编辑");
        Activity edit = Write.next(detail);
        Write.type(edit, R.id.title_edit, "再出航");
        Write.publish(edit);
        // The new title must replace the old one in both feeds.
        AppDriver.waitUntil(() -> AppDriver.find(featured, "再出航") != null && AppDriver.find(latest, "再出航") != null);
        // The edit keeps the like, and the featured feed still holds one post, so the edited post
        // did not come back as a second row.
        assertEquals("1 liked", likes(latest, "再出航"));
        assertEquals(1, titles(featured).size());
    }
}
