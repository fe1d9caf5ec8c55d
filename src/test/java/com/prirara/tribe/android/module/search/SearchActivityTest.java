/*
 * Drives the search screen end to end against a fresh install. setUp signs up one member who posts
 * two discussions. Each test signs in a second member, opens search from the home title bar and
 * reads results through AppDriver's text lookups. open keeps the home activity in a shared field
 * so that reopen can close a search screen by its close button and start a new one from the same
 * home. The history checks depend on that round trip to show that saved keywords outlive the
 * screen. suggestions and row read the history list row by row.
 */
package com.prirara.tribe.android.module.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.AppDriver;

import java.util.ArrayList;
import java.util.List;

import app.navigation.ActivityNavigator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Searching posts from the title bar, the search history, and a post's keyword tag. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /**
     * Session token of the posting member, used again when a test adds posts through the server.
     */
    private String nami;
    /**
     * Home screen set by open and reused by reopen; each search screen opened by those two helpers
     * is started from it.
     */
    private Activity home;

    @Before
    public void setUp() throws Exception {
        AppDriver.newInstall();
        nami = AppDriver.signUp("13800138001", AppDriver.PASSWORD, "娜美");
        // The two titles and texts share no keyword, so each search below matches exactly one
        // post.
        AppDriver.post(nami, "空岛冒险", "云上的岛", "discuss");
        AppDriver.post(nami, "鱼人岛", "海底一万米", "discuss");
    }

    @After
    public void tearDown() {
        AppDriver.close();
    }

    @Test
    public void theSearchButtonTheKeyboardAndAHistoryRowEachShowTheMatchingPosts() {
        Activity screen = open();
        EditText input = AppDriver.view(screen, R.id.keyword_input);

        // The button search for "空岛" matches the first post's title only.
        input.setText("空岛");
        AppDriver.click(AppDriver.view(screen, R.id.search_button));
        AppDriver.waitUntil(() -> AppDriver.shows(screen, "空岛冒险"));
        assertFalse(AppDriver.shows(screen, "鱼人岛"));

        input.setText("海底");
        // Enter on the keyboard searches as the button does, and the earlier result must be
        // replaced rather than added to.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        AppDriver.waitUntil(() -> AppDriver.shows(screen, "鱼人岛"));
        assertFalse(AppDriver.shows(screen, "空岛冒险"));

        // Clearing the input shows the history newest first, because "海底" was searched after "空岛".
        AppDriver.click(AppDriver.view(screen, R.id.clear_button));
        // The history is read straight from the views, so the screen is given time to redraw
        // first.
        AppDriver.run(300);
        assertEquals("[海底, 空岛]", suggestions(screen).toString());
        // Tapping a history row puts its keyword back in the input and searches again.
        AppDriver.click(row(screen, "空岛"));
        AppDriver.waitUntil(() -> AppDriver.shows(screen, "空岛冒险"));
        assertEquals("空岛", input.getText().toString());
        assertFalse(AppDriver.shows(screen, "鱼人岛"));
    }

    @Test
    public void theHistoryIsFilteredWhileTypingLosesOneOrAllAndIsKeptBetweenVisits() {
        Activity screen = open();
        // Searched in this order, so the unfiltered history reads newest first: 鱼人, 空岛, 鱼人岛.
        for (String keyword : new String[] {"鱼人岛", "空岛", "鱼人"}) {
            search(screen, keyword);
        }
        EditText input = AppDriver.view(screen, R.id.keyword_input);
        // Typing filters the history to keywords that contain the text, so "鱼人" drops out because
        // it lacks "岛".
        input.setText("岛");
        AppDriver.run(300);
        assertEquals("[空岛, 鱼人岛]", suggestions(screen).toString());

        // Deleting one row removes just that keyword, and the filter still applies, which leaves
        // one row.
        AppDriver.click(row(screen, "空岛").findViewById(R.id.delete_button));
        assertEquals("[鱼人岛]", suggestions(screen).toString());
        input.setText("");
        AppDriver.run(300);
        // With the input empty, both remaining keywords come back, still newest first.
        assertEquals("[鱼人, 鱼人岛]", suggestions(screen).toString());

        Activity again = reopen(screen);
        assertEquals("[鱼人, 鱼人岛]", suggestions(again).toString());
        // The clear row empties the whole history, and reopening the screen shows it stayed empty.
        AppDriver.click(row(again, "清除搜索历史"));
        assertEquals("[]", suggestions(again).toString());
        assertEquals("[]", suggestions(reopen(again)).toString());
    }

    @Test
    public void aTurnedScreenKeepsOneSearchAndSearchesWhatIsTyped() {
        Activity screen = open();
        search(screen, "空岛");
        AppDriver.waitUntil(() -> AppDriver.shows(screen, "空岛冒险"));
        // Saves the state, destroys the screen and builds a new one from the same intent and saved
        // state, as a configuration change does.
        Bundle state = new Bundle();
        ((SearchActivity) screen).onSaveInstanceState(state);
        AppDriver.destroy(screen);
        ActivityController<SearchActivity> turned =
                Robolectric.buildActivity(SearchActivity.class, screen.getIntent()).setup(state);
        try {
            // Two fragments show that the restored ones were reused rather than added a second
            // time.
            assertEquals(2, turned.get().getSupportFragmentManager().getFragments().size());
            RecyclerView results = turned.get().getSupportFragmentManager().findFragmentByTag("search_result")
                    .getView().findViewById(R.id.recycler_view);
            // The result list refills from the restored search without anything being typed.
            AppDriver.waitUntil(() -> results.getAdapter().getItemCount() > 0);
            // A new search on the rebuilt screen replaces the restored results.
            search(turned.get(), "海底");
            AppDriver.waitUntil(() -> AppDriver.shows(turned.get(), "鱼人岛"));
            assertFalse(AppDriver.shows(turned.get(), "空岛冒险"));
        } finally {
            turned.pause().stop().destroy();
        }
    }

    @Test
    public void aKeywordTagOfAPostOpensItsResults() {
        // Created through the posts endpoint so that it carries two keywords; neither keyword
        // appears in its title or text.
        String postId = AppDriver.call(nami, "POST", "posts", "{\"postType\":\"Blog\",\"title\":\"神之岛\","
                + "\"topicId\":\"discuss\",\"keywords\":[\"空岛\",\"艾尼路\"],"
                + "\"contents\":[{\"type\":\"text\",\"data\":\"雷\"}]}").getAsJsonObject().get("id").getAsString();
        // This post matches the tag only by its title, unlike the post above, which matches only
        // by keyword.
        AppDriver.post(nami, "艾尼路的方舟", "飞向月球", "discuss");
        Activity home = AppDriver.home("13800138000", "路飞");
        Activity post = AppDriver.start(ActivityNavigator.blogDetailBuilder(postId).createIntent(home));
        AppDriver.waitUntil(() -> AppDriver.shows(post, "艾尼路"));

        // The tag text's parent is the view that answers the tap.
        AppDriver.click((View) AppDriver.find(post.getWindow().getDecorView(), "艾尼路").getParent());
        Activity screen = AppDriver.next(post);
        assertTrue(screen instanceof SearchActivity);
        AppDriver.waitUntil(() -> AppDriver.shows(screen, "艾尼路的方舟"));
        // The results hold both the keyword match and the title match, leave out the unrelated
        // post, and the tag's keyword fills the input.
        assertTrue(AppDriver.shows(screen, "神之岛"));
        assertFalse(AppDriver.shows(screen, "空岛冒险"));
        assertEquals("艾尼路", ((EditText) AppDriver.view(screen, R.id.keyword_input)).getText().toString());
    }

    /** The home screen of a member, then the search button of its title bar. */
    private Activity open() {
        home = AppDriver.home("13800138000", "路飞");
        AppDriver.waitUntil(() -> home.findViewById(R.id.iv_search) != null);
        // Passing null means no search screen is open yet, so reopen only starts one.
        return reopen(null);
    }

    /** Leaves the search screen by its close button, and opens it again from home. */
    private Activity reopen(Activity current) {
        if (current != null) {
            AppDriver.click(AppDriver.view(current, R.id.close_button));
            // The close button must finish the screen, which is then destroyed so that only the
            // new screen stays alive.
            assertTrue(current.isFinishing());
            AppDriver.destroy(current);
        }
        AppDriver.click(AppDriver.view(home, R.id.iv_search));
        Activity screen = AppDriver.next(home);
        assertTrue(screen instanceof SearchActivity);
        // Gives the new screen time to show its saved history before callers read it.
        AppDriver.run(300);
        return screen;
    }

    private static void search(Activity screen, String keyword) {
        ((EditText) AppDriver.view(screen, R.id.keyword_input)).setText(keyword);
        AppDriver.click(AppDriver.view(screen, R.id.search_button));
    }

    /** The history rows shown under the input (the clear row left out). */
    private static List<String> suggestions(Activity screen) {
        List<String> keywords = new ArrayList<>();
        RecyclerView list = AppDriver.view(screen, R.id.suggestion_list);
        // A hidden list counts as empty, and rows without a keyword text, such as the clear row,
        // are skipped.
        for (int i = 0; list.isShown() && i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.keyword_text);
            if (text != null) {
                keywords.add(text.getText().toString());
            }
        }
        return keywords;
    }

    private static View row(Activity screen, String text) {
        View view = AppDriver.find(AppDriver.view(screen, R.id.suggestion_list), text);
        // Climbs from the found text to its row, the view whose parent is the list, so that the
        // row's click and its delete button can be reached.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }
}
