/*
 * Checks the topic picker reached from the new-post screen. It covers the list order and labels,
 * and the dialogs that explain topics the member cannot use. It checks that the confirm button
 * stays off until a usable topic is chosen. It then checks that the choice is returned to the
 * write screen and marked again on the next visit. Write.next starts each screen from a parcelled
 * copy of the intent, and Write.back hands the result back by hand.
 */
package com.prirara.tribe.android.module.topicselect;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.AppDriver;
import com.prirara.tribe.android.module.writeblog.Write;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TopicActivityTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.newInstall();
    }

    @After
    public void tearDown() {
        AppDriver.close();
    }

    /** Topics above the member's level or for staff only come last, are explained, not chosen. */
    @Test
    public void choosingATopic() {
        Activity home = AppDriver.home("13800138000", "路飞");
        Activity write = Write.open(home, R.id.edit_blog);
        AppDriver.click(AppDriver.view(write, R.id.topic_button));
        Activity topics = Write.next(write);
        AppDriver.waitUntil(() -> AppDriver.shows(topics, "公告"));
        String shown = String.join(",", AppDriver.texts(topics));
        // The joined texts must list the open topics first and the two locked ones last, each
        // locked topic followed by its label.
        assertTrue(shown, shown.matches(".*讨论.*情报.*同人,Lv3.*公告,仅限管理员.*"));

        Write.tap(Write.row(topics, R.id.recycler_view, "同人"), "同人");
        assertTrue(Write.dialogShows("达到Lv3才能在这个分类发帖"));
        Write.tapDialog("好的，知道啦");
        Write.tap(Write.row(topics, R.id.recycler_view, "公告"), "公告");
        assertTrue(Write.dialogShows("只有管理员才能在这个分类发帖"));
        Write.tapDialog("好的，知道啦");
        // Neither locked topic counts as a choice, so confirm stays off.
        assertFalse(AppDriver.view(topics, R.id.confirm_button).isEnabled());

        Write.tap(Write.row(topics, R.id.recycler_view, "情报"), "情报");
        assertTrue(AppDriver.view(topics, R.id.confirm_button).isEnabled());
        AppDriver.click(AppDriver.view(topics, R.id.confirm_button));
        // Delivers the picker's result to the write screen, which then marks its topic button.
        Write.back(write, topics);
        assertTrue(AppDriver.view(write, R.id.topic_button).isSelected());
        // the chosen topic comes back marked when the screen opens again
        AppDriver.click(AppDriver.view(write, R.id.topic_button));
        Activity again = Write.next(write);
        AppDriver.waitUntil(() -> AppDriver.shows(again, "情报"));
        // Only the chosen row is marked.
        assertTrue(Write.row(again, R.id.recycler_view, "情报").findViewById(R.id.iv_select).isSelected());
        assertFalse(Write.row(again, R.id.recycler_view, "讨论").findViewById(R.id.iv_select).isSelected());
    }
}
