package com.prirara.tribe.android.module.writeblog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.AppDriver;
import com.prirara.tribe.android.module.blogdetail.BlogDetailActivity;
import com.prirara.tribe.android.module.topicselect.TopicActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WriteBlogActivityTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.newInstall();
    }

    @After
    public void tearDown() {
        AppDriver.close();
    }

    /** W1: title, content and topic are each required; the post is then created. */
    @Test
    public void publishingANewPost() {
        Activity home = AppDriver.home("13800138000", "路飞");
        WriteBlogActivity write = Write.open(home, R.id.edit_blog);

        Write.publish(write);
        assertEquals("请输入标题", AppDriver.toast());
        Write.type(write, R.id.title_edit, "出航");
        Write.publish(write);
        assertEquals("请输入内容", AppDriver.toast());
        Write.fields(write).get(0).setText("去伟大航路");
        Write.publish(write);
        assertEquals("请先选择分类", AppDriver.toast());

        AppDriver.click(AppDriver.view(write, R.id.topic_button));
        TopicActivity topics = (TopicActivity) AppDriver.next(write);
        AppDriver.waitUntil(() -> AppDriver.shows(topics, "讨论"));
        AppDriver.click(Write.row(topics, R.id.recycler_view, "讨论"));
        AppDriver.click(AppDriver.view(topics, R.id.confirm_button));
        Write.back(write, topics);
        Write.publish(write);
        AppDriver.waitUntil(write::isFinishing);

        JsonObject post = Write.latest().get(0).getAsJsonObject();
        assertEquals("出航", post.get("title").getAsString());
        assertEquals("discuss", post.get("topicId").getAsString());
        assertEquals("去伟大航路", post.getAsJsonArray("contents").get(0).getAsJsonObject().get("data").getAsString());
        // the home screen offers to open it
        AppDriver.waitUntil(() -> Write.dialogShows("去看看你刚发布的帖子吧"));
        AppDriver.click(Write.dialogView(R.id.confirm_button));
        Activity detail = AppDriver.next(home);
        assertTrue(detail instanceof BlogDetailActivity);
        AppDriver.waitUntil(() -> AppDriver.shows(detail, "去伟大航路"));
    }
}
