/*
 * Drives the post editor through its screens. Publishing checks the required fields in turn, and
 * an existing post is edited from its detail. The tests also cover link posts whose title the
 * server reads, images uploaded into the content or as the background, link blocks and drafts.
 * Each test starts from a fresh install and checks posts on the server through Write.latest,
 * newest first. Screens change through Write.next and Write.back, which parcel intents as Android
 * does.
 */
package com.prirara.tribe.android.module.writeblog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import app.navigation.ActivityNavigator;

import com.google.gson.JsonObject;
import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.AppDriver;
import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.model.entity.BlogContentBlock;
import com.prirara.tribe.android.module.blogdetail.BlogDetailActivity;
import com.prirara.tribe.android.ui.widget.richeditor.RichTextEditor;
import com.prirara.tribe.android.util.StorageDirs;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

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

    /** Title, content and topic are each required; the post is then created. */
    @Test
    public void publishingANewPost() {
        Activity home = AppDriver.home("13800138000", "路飞");
        WriteBlogActivity write = Write.open(home, R.id.edit_blog);

        // Checks run in the order title, content, topic, and each toast names the first one
        // missing, so filling them one by one shows all three.
        Write.publish(write);
        assertEquals("请输入标题", AppDriver.toast());
        Write.type(write, R.id.title_edit, "出航");
        Write.publish(write);
        assertEquals("请输入内容", AppDriver.toast());
        // The editor starts with one text field, the first RichEditText in its content.
        Write.fields(write).get(0).setText("去伟大航路");
        Write.publish(write);
        assertEquals("请先选择分类", AppDriver.toast());

        Write.chooseTopic(write, "讨论");
        Write.publish(write);
        // Finishing shows that the post was sent, so the server copy is read next.
        AppDriver.waitUntil(write::isFinishing);

        JsonObject post = Write.latest().get(0).getAsJsonObject();
        assertEquals("出航", post.get("title").getAsString());
        assertEquals("discuss", post.get("topicId").getAsString());
        assertEquals("去伟大航路", post.getAsJsonArray("contents").get(0).getAsJsonObject().get("data").getAsString());
        // the home screen offers to open it
        AppDriver.waitUntil(() -> Write.dialogShows("去看看你刚发布的帖子吧"));
        AppDriver.click(Write.dialogView(R.id.confirm_button));
        Activity detail = Write.next(home);
        assertTrue(detail instanceof BlogDetailActivity);
        AppDriver.waitUntil(() -> AppDriver.shows(detail, "去伟大航路"));
    }

    /**
     * The author edits the post from its detail; the server has the change and the detail
     * reloads. A background removed while editing is gone from the server too.
     */
    @Test
    public void editingAPost() {
        Activity home = Write.homeWithPost("13800138000", "出航", "去伟大航路");
        // Set through PATCH so that the editor opens with a background to remove.
        String cover = "http://community.example:3000/files/sea.png";
        AppDriver.call(MagicTribeApplication.getPreferences().getString("session_token"), "PATCH",
                "posts/" + Write.latest().get(0).getAsJsonObject().get("id").getAsString(),
                "{\"backgroundImageUrl\":\"" + cover + "\"}");
        AppDriver.waitUntil(() -> AppDriver.shows(home, "出航"));
        // Tapping the title in the feed opens the detail, whose more menu offers editing.
        Write.tap(home.getWindow().getDecorView(), "出航");
        Activity detail = Write.next(home);
        AppDriver.waitUntil(() -> AppDriver.shows(detail, "去伟大航路"));
        AppDriver.click(AppDriver.view(detail, R.id.iv_more));
        Write.tapPopup("编辑");
        WriteBlogActivity edit = (WriteBlogActivity) Write.next(detail);
        assertTrue(AppDriver.shows(edit, "编辑帖子"));
        assertEquals("出航", Write.text(edit, R.id.title_edit));
        assertEquals("去伟大航路", Write.fields(edit).get(0).getText().toString());

        // The editor is filled from the post, the background included.
        assertEquals(cover, edit.backgroundUrl);

        Write.type(edit, R.id.title_edit, "再出航");
        Write.fields(edit).get(0).setText("去新世界");
        // With a background set, this button opens the popup rather than the picker.
        AppDriver.click(AppDriver.view(edit, R.id.draft_button));
        Write.tapPopup("移除封面");
        Write.publish(edit);
        AppDriver.waitUntil(edit::isFinishing);
        JsonObject post = Write.latest().get(0).getAsJsonObject();
        // The removal reached the server as null, along with the new title and text.
        assertTrue(post.get("backgroundImageUrl").isJsonNull());
        assertEquals("再出航", post.get("title").getAsString());
        assertEquals("去新世界", post.getAsJsonArray("contents").get(0).getAsJsonObject().get("data").getAsString());
        // The detail left open behind the editor reloads with the new text.
        AppDriver.waitUntil(() -> AppDriver.shows(detail, "去新世界"));
    }

    /** A link post takes the title of the page at its link from the server; cancel leaves. */
    @Test
    public void aLinkPostTakesThePagesTitle() {
        String other = AppDriver.signUp("13800138001", AppDriver.PASSWORD, "娜美");
        // The link points at a post on the server, whose title the server reads when asked.
        String link = "http://community.example:3000/posts/" + AppDriver.post(other, "新世界的第一天", "出发", "discuss");
        Activity home = AppDriver.home("13800138000", "路飞");

        WriteBlogActivity write = Write.open(home, R.id.edit_link);
        // The link screen opens its link dialog at once.
        assertTrue(Write.dialogShows("取消"));
        ((android.widget.EditText) Write.dialogView(R.id.link_edit)).setText(link);
        AppDriver.click(Write.dialogView(R.id.ok));
        // The title the server reads fills both the link title field and the empty post title.
        AppDriver.waitUntil(() -> "新世界的第一天".equals(Write.text(write, R.id.link_title_edit)));
        assertEquals("新世界的第一天", Write.text(write, R.id.title_edit));
        assertEquals(link, Write.text(write, R.id.link_edit));
        Write.fields(write).get(0).setText("值得一看");
        Write.chooseTopic(write, "讨论");
        Write.publish(write);
        AppDriver.waitUntil(write::isFinishing);
        JsonObject post = Write.latest().get(0).getAsJsonObject();
        assertEquals("Link", post.get("postType").getAsString());
        // Link posts keep the URL under linkUrl next to the title the server read.
        assertEquals(link, post.get("linkUrl").getAsString());
        assertEquals("新世界的第一天", post.get("linkTitle").getAsString());

        AppDriver.waitUntil(() -> Write.dialogShows("去看看你刚发布的帖子吧"));
        // Declines the prompt, and then cancelling the link dialog of a fresh link screen finishes
        // that screen.
        AppDriver.click(Write.dialogView(R.id.cancel_button));
        WriteBlogActivity again = Write.open(home, R.id.edit_link);
        AppDriver.click(Write.dialogView(R.id.cancel));
        assertTrue(again.isFinishing());
    }

    /** A link whose page cannot be read leaves the server's reason in the link title. */
    @Test
    public void aLinkThatCannotBeReadSaysWhy() {
        Activity home = AppDriver.home("13800138000", "路飞");
        WriteBlogActivity write = Write.open(home, R.id.edit_link);
        ((android.widget.EditText) Write.dialogView(R.id.link_edit)).setText("http://community.example:3000/nothing");
        AppDriver.click(Write.dialogView(R.id.ok));
        // Any text in the link title means the server has answered.
        AppDriver.waitUntil(() -> Write.text(write, R.id.link_title_edit).length() > 0);
        assertEquals("链接无法访问 (404)", Write.text(write, R.id.link_title_edit));
        assertEquals("链接无法访问 (404)", AppDriver.toast());
        // The failure fills only the link title and leaves the post title empty.
        assertEquals("", Write.text(write, R.id.title_edit));
    }

    /** A picked image is resized, a picked gif re-encoded, each uploaded and inserted by its URL. */
    @Test
    public void insertingImagesIntoTheContent() {
        Write.picture("wide.jpg", 2000, 400, 1000000L);
        Write.picture("moving.gif", 600, 300, 2000000L);
        Activity home = AppDriver.home("13800138000", "路飞");
        WriteBlogActivity write = Write.open(home, R.id.edit_blog);

        Write.pick(write, R.id.content_pick_button, "wide.jpg");
        // Each upload adds a block when it finishes, so the count is waited on before the next
        // pick.
        AppDriver.waitUntil(() -> Write.blocks(write).size() > 1);
        Write.pick(write, R.id.content_pick_button, "moving.gif");
        AppDriver.waitUntil(() -> Write.blocks(write).size() > 2);

        List<BlogContentBlock> blocks = Write.blocks(write);
        assertEquals("image", blocks.get(0).type);
        assertTrue(blocks.get(0).data, blocks.get(0).data.endsWith(".jpg"));
        BufferedImage photo = Write.served(blocks.get(0).data);
        // The 2000x400 jpg comes back as 1244x248, close to the same 5:1 shape, and the 600-wide
        // gif comes back 512 wide.
        assertEquals(1244, photo.getWidth());
        assertEquals(248, photo.getHeight());
        assertEquals("image", blocks.get(1).type);
        assertTrue(blocks.get(1).data, blocks.get(1).data.endsWith(".gif"));
        assertEquals(512, Write.served(blocks.get(1).data).getWidth());
        // the resized and re-encoded copies are gone once uploaded
        assertEquals(0, new File(StorageDirs.getCacheDir()).list().length);
    }

    /** The background image is set, changed through the popup, and removed. */
    @Test
    public void settingChangingAndRemovingTheBackground() {
        Write.picture("sea.png", 300, 200, 1000000L);
        Write.picture("ship.png", 200, 300, 2000000L);
        Activity home = AppDriver.home("13800138000", "路飞");
        WriteBlogActivity write = Write.open(home, R.id.edit_blog);
        android.widget.ImageView background = AppDriver.view(write, R.id.background_image);

        // with no background the button goes straight to the picker
        Write.pick(write, R.id.draft_button, "sea.png");
        // The upload finishes later, and its URL then appears in backgroundUrl.
        AppDriver.waitUntil(() -> write.backgroundUrl != null);
        String sea = write.backgroundUrl;
        // The 300-wide png is served at its own width.
        assertEquals(300, Write.served(sea).getWidth());

        AppDriver.click(AppDriver.view(write, R.id.draft_button));
        Write.tapPopup("更换封面");
        Activity picker = Write.next(write);
        Write.pickOn(write, picker, "ship.png");
        // Waits for the second upload to replace the first URL.
        AppDriver.waitUntil(() -> !sea.equals(write.backgroundUrl));
        assertEquals(200, Write.served(write.backgroundUrl).getWidth());

        AppDriver.click(AppDriver.view(write, R.id.draft_button));
        Write.tapPopup("移除封面");
        // Removal clears both the URL and the shown image at once, with no upload to wait for.
        assertNull(write.backgroundUrl);
        assertNull(background.getDrawable());
        AppDriver.click(AppDriver.view(write, R.id.draft_button));
        // With no background again, the button opens the picker directly.
        assertTrue(Write.next(write) instanceof com.bilibili.boxing_impl.ui.BoxingActivity);
    }

    /** The link dialog wants a title and a well-formed URL, then the link joins the content. */
    @Test
    public void insertingALinkBlock() {
        Activity home = AppDriver.home("13800138000", "路飞");
        WriteBlogActivity write = Write.open(home, R.id.edit_blog);

        AppDriver.click(AppDriver.view(write, R.id.post_button));
        assertTrue(Write.dialogShows("添加链接"));
        android.widget.EditText title = (android.widget.EditText) Write.dialogView(R.id.title_input);
        android.widget.EditText url = (android.widget.EditText) Write.dialogView(R.id.link_input);
        // Only the URL is given, and the empty-title check comes first.
        url.setText("http://community.example:3000/posts/1");
        Write.tapDialog("确认");
        assertEquals("标题不能为空", AppDriver.toast());
        title.setText(" 航海图 ");
        // The title is given, but the URL is not well formed.
        url.setText("航海图");
        Write.tapDialog("确认");
        assertEquals("链接格式不正确", AppDriver.toast());
        // The trailing space is accepted, and both title and URL are stored trimmed in the block.
        url.setText("http://community.example:3000/posts/1 ");
        Write.tapDialog("确认");
        // The dialog closes once both checks pass.
        assertFalse(Write.dialogShows("添加链接"));

        BlogContentBlock link = Write.blocks(write).get(0);
        assertEquals("link", link.type);
        assertEquals("航海图", link.title);
        assertEquals("http://community.example:3000/posts/1", link.data);
    }

    /** Back on a new post keeps or drops it as a draft; back on an edit asks before leaving. */
    @Test
    public void draftsAndLeaving() {
        String token = AppDriver.signUp("13800138000", AppDriver.PASSWORD, "路飞");
        String postId = AppDriver.post(token, "出航", "去伟大航路", "discuss");
        MagicTribeApplication.getPreferences().put("session_token", token);
        // The launcher's next activity is home, signed in with the token just stored.
        Activity home = Write.next(AppDriver.launch());

        // an empty new post just closes
        WriteBlogActivity empty = Write.open(home, R.id.edit_blog);
        // Nothing was typed, so cancel closes with no prompt.
        AppDriver.click(AppDriver.view(empty, R.id.cancel_button));
        assertTrue(empty.isFinishing());

        WriteBlogActivity write = Write.open(home, R.id.edit_blog);
        Write.type(write, R.id.title_edit, "半成品");
        Write.fields(write).get(0).setText("写到一半");
        AppDriver.click(AppDriver.view(write, R.id.cancel_button));
        // Typed content brings up the draft question, and saving closes the screen.
        assertTrue(Write.dialogShows("是否保存当前编辑的内容？"));
        Write.tapDialog("保存");
        assertTrue(write.isFinishing());

        WriteBlogActivity kept = Write.open(home, R.id.edit_blog);
        // The draft comes back in the next new post as a single field.
        assertEquals("半成品", Write.text(kept, R.id.title_edit));
        assertEquals(1, Write.fields(kept).size());
        assertEquals("写到一半", Write.fields(kept).get(0).getText().toString());
        AppDriver.click(AppDriver.view(kept, R.id.cancel_button));
        // Declining drops the draft, so the next new post opens empty.
        Write.tapDialog("不保存");
        assertTrue(kept.isFinishing());
        WriteBlogActivity fresh = Write.open(home, R.id.edit_blog);
        assertEquals("", Write.text(fresh, R.id.title_edit));
        assertTrue(AppDriver.<RichTextEditor>view(fresh, R.id.content_editor).isEmpty());
        AppDriver.click(AppDriver.view(fresh, R.id.cancel_button));

        // Started from home so that the detail can be picked up through Write.next(home).
        ActivityNavigator.blogDetailBuilder(postId).start(home);
        Activity detail = Write.next(home);
        AppDriver.waitUntil(() -> AppDriver.shows(detail, "去伟大航路"));
        AppDriver.click(AppDriver.view(detail, R.id.iv_more));
        Write.tapPopup("编辑");
        WriteBlogActivity edit = (WriteBlogActivity) Write.next(detail);
        AppDriver.click(AppDriver.view(edit, R.id.cancel_button));
        // Editing an existing post asks to confirm leaving instead of offering a draft, and
        // continuing keeps the screen open.
        assertTrue(Write.dialogShows("确定放弃编辑并退出吗？"));
        Write.tapDialog("继续编辑");
        assertFalse(edit.isFinishing());
        AppDriver.click(AppDriver.view(edit, R.id.cancel_button));
        // Confirming leaves without saving.
        Write.tapDialog("确认退出");
        assertTrue(edit.isFinishing());
    }
}
