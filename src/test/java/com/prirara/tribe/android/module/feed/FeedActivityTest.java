/*
 * Drives the feed screen that opens from the home drawer. Each test seeds members, posts, a link
 * post and a collection through AppDriver calls, then opens the home screen once. That same home
 * screen is used for all four feeds. The open helper taps a drawer entry and returns the
 * FeedActivity it started. The titles helper then waits for that screen's list to end in its
 * NoMoreData footer, and returns the Blog titles after checking that they are also drawn on
 * screen.
 */
package com.prirara.tribe.android.module.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.AppDriver;
import com.prirara.tribe.android.model.entity.Blog;
import com.prirara.tribe.android.module.feed.item.FeedAdapter;
import com.prirara.tribe.android.module.feed.model.NoMoreData;
import com.prirara.tribe.android.module.main.HomeDriver;
import com.prirara.tribe.android.module.main.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The feed screen the drawer opens, for collections, the member's posts and links, and a topic. */
@RunWith(RobolectricTestRunner.class)
public class FeedActivityTest {

    /**
     * Runs before each test, paired with AppDriver.close in tearDown after it.
     */
    @Before
    public void setUp() throws Exception {
        AppDriver.newInstall();
    }

    @After
    public void tearDown() {
        AppDriver.close();
    }

    /** Opens the drawer, taps the entry showing the text (scrolled to the position) and starts the feed screen. */
    private static FeedActivity open(MainActivity home, int position, String entry) {
        // The avatar is clicked on every call, because the same home screen opens the drawer again
        // for each feed.
        AppDriver.click(home.findViewById(R.id.title_avatar));
        HomeDriver.display(home, 400);
        RecyclerView drawer = (RecyclerView) home.findViewById(R.id.drawer_list);
        // Entries past the first screenful have no view until scrolled to, so callers pass the
        // entry's position: 2 for the topic entry, 0 for the others.
        drawer.scrollToPosition(position);
        HomeDriver.display(home, 200);
        View view = AppDriver.find(drawer, entry);
        // The found view may be an inner text view, so the loop climbs to the nearest ancestor
        // that carries a click listener.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        AppDriver.click(view);
        Activity screen = AppDriver.next(home);
        // Fails the test if the entry started anything but a feed screen.
        assertTrue(screen instanceof FeedActivity);
        return (FeedActivity) screen;
    }

    /** The posts the screen's feed shows once its only page has come, its end footer last. */
    private static List<String> titles(FeedActivity screen) {
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recycler_view);
        // An empty list does not count as loaded. Only a NoMoreData footer as the last item ends
        // the wait.
        AppDriver.waitUntil(() -> {
            List<Object> items = ((FeedAdapter) list.getAdapter()).getItems();
            return !items.isEmpty() && items.get(items.size() - 1) instanceof NoMoreData;
        });
        List<String> titles = new ArrayList<>();
        for (Object item : ((FeedAdapter) list.getAdapter()).getItems()) {
            if (item instanceof Blog) {
                titles.add(((Blog) item).title);
            }
        }
        // The titles come from adapter data, so after a short run the assert checks that each one
        // is really drawn. On failure it prints both lists.
        AppDriver.run(300);
        assertTrue(titles + " not in " + AppDriver.texts(screen), AppDriver.texts(screen).containsAll(titles));
        return titles;
    }

    @Test
    public void theFeedScreenShowsTheCollectionsTheOwnPostsAndLinksAndATopic() {
        String nami = AppDriver.signUp("13800138001", AppDriver.PASSWORD, "娜美");
        String luffy = AppDriver.signUp("13800138000", AppDriver.PASSWORD, "路飞");
        String collected = AppDriver.post(nami, "娜美的情报", "正文", "news");
        AppDriver.post(nami, "娜美的闲聊", "正文", "discuss");
        AppDriver.post(luffy, "航海日志", "正文", "discuss");
        // The link post goes under the news topic, so the topic feed below holds both it and 娜美's
        // news post.
        AppDriver.call(luffy, "POST", "posts", "{\"postType\":\"Link\",\"title\":\"官网链接\",\"linkUrl\":\"http://news.example/one-piece\","
                + "\"linkTitle\":\"官网\",\"topicId\":\"news\",\"contents\":[{\"type\":\"text\",\"data\":\"看看\"}]}");
        AppDriver.call(luffy, "POST", "collections/" + collected, "{}");
        MainActivity home = HomeDriver.open(luffy);

        // The collections feed holds only the post 路飞 collected, not anything he wrote.
        FeedActivity collections = open(home, 0, "我的收藏");
        assertEquals(Arrays.asList("娜美的情报"), titles(collections));
        assertTrue(AppDriver.shows(collections, "我的收藏"));
        // The back button must finish this screen, leaving the shared home screen ready for the
        // next open.
        AppDriver.click(collections.findViewById(R.id.back_button));
        assertTrue(collections.isFinishing());

        // The own-posts and links entries split 路飞's posts by type. The news-topic entry shows
        // both news posts in the asserted order, whoever wrote them.
        assertEquals(Arrays.asList("航海日志"), titles(open(home, 0, "日志")));
        assertEquals(Arrays.asList("官网链接"), titles(open(home, 0, "链接")));
        assertEquals(Arrays.asList("官网链接", "娜美的情报"), titles(open(home, 2, "情报")));
    }
}
