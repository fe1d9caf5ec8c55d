/*
 * Tests the screen of all replies to one comment, opened from the fold under that comment on the
 * post. setUp creates a post and one top-level comment with four replies, the fourth holding an
 * uploaded picture. Each test opens the thread through openReplies and acts on its rows. The
 * server's post JSON serves as the check, since its comments array puts the first comment at index
 * 0 and the replies in order after it. The tests cover the content shown, a reply with a picked
 * photo, liking and unliking a reply, going back through the header, and opening and saving a
 * reply's picture.
 */
package com.prirara.tribe.android.module.blogdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.AppDriver;
import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.model.entity.Blog;
import com.prirara.tribe.android.module.blogdetail.item.BlogCommentFoldItem;
import com.prirara.tribe.android.module.blogdetail.item.BlogCommentItem;
import com.prirara.tribe.android.module.comment.CommentBox;
import com.prirara.tribe.android.module.writeblog.Write;

import java.io.File;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The reply thread of a comment, opened from the post's fold. */
@RunWith(RobolectricTestRunner.class)
public class AllReplyActivityTest {

    /**
     * Token of the member who writes the post and all its comments.
     */
    private String author;
    private String postId;
    /**
     * Id of the top-level comment; the replies and the reply sent by a test use it as their
     * parent.
     */
    private String first;
    /**
     * The uploaded picture reference, expected back as the viewer's only image URL.
     */
    private String picture;
    /**
     * Set in openReplies to the post screen the thread was opened from.
     */
    private Activity detail;

    @Before
    public void setUp() throws Exception {
        AppDriver.newInstall();
        author = AppDriver.signUp("13800138001", AppDriver.PASSWORD, "娜美");
        postId = AppDriver.post(author, "新世界的第一天", "出发", "discuss");
        // A null parent makes this a top-level comment.
        first = Posts.comment(author, postId, null, "第一条评论");
        for (int i = 1; i <= 3; i++) {
            Posts.comment(author, postId, first, "回复" + i);
        }
        // the fourth reply has a picture
        picture = Posts.upload(author, "png", 0x3366cc);
        // Built by hand because this reply has an image block after its text, which a plain text
        // comment call does not carry.
        JsonObject body = new JsonObject();
        body.addProperty("parentId", first);
        body.add("contents", Posts.blocks(Posts.block("text", "回复4"), Posts.block("image", picture)));
        AppDriver.call(author, "POST", "posts/" + postId + "/comments", body.toString());
    }

    @After
    public void tearDown() {
        AppDriver.close();
    }

    /** The post, then its fold tapped: the reply thread, loaded. */
    private Activity openReplies() {
        // Opens the post from the home screen as a different member than the author.
        detail = Rows.open(AppDriver.home("13800138000", "路飞"), postId);
        AppDriver.click(Rows.row(detail, BlogCommentFoldItem.class, 0).findViewById(R.id.tv_more));
        Activity replies = AppDriver.next(detail);
        // 6 rows: the post, the first comment and its four replies.
        AppDriver.waitUntil(() -> Rows.items(replies).size() == 6);
        return replies;
    }

    private JsonArray comments() {
        // Read as the author through the API, independent of what the screen shows.
        return AppDriver.call(author, "GET", "posts/" + postId, null).getAsJsonObject().getAsJsonArray("comments");
    }

    @Test
    public void showsThePostTheCommentAndAllItsReplies() {
        Activity replies = openReplies();
        assertEquals("全部回复", ((android.widget.TextView) AppDriver.view(replies, R.id.title_text)).getText().toString());
        assertTrue(Rows.items(replies).get(0) instanceof Blog);
        assertTrue(AppDriver.texts(Rows.row(replies, 0)).contains("新世界的第一天"));
        // Comment row 0 is the first comment, and rows 1 to 4 are replies 1 to 4.
        assertTrue(AppDriver.texts(Rows.row(replies, BlogCommentItem.class, 0)).contains("第一条评论"));
        for (int i = 1; i <= 4; i++) {
            assertTrue(AppDriver.texts(Rows.row(replies, BlogCommentItem.class, i)).contains("回复" + i));
        }
    }

    @Test
    public void repliesWithAPickedPicture() {
        Activity replies = openReplies();
        File sea = CommentBox.photo("sea.jpg", 0x2266aa);

        // Tapping this view is expected to bring up the comment box that CommentBox.pick fills.
        AppDriver.click(AppDriver.view(replies, R.id.loading));
        CommentBox.pick(replies, sea);
        RecyclerView tiles = CommentBox.of(replies).getView().findViewById(R.id.image_list);
        // Waits until the picked photo is both counted by the adapter and laid out with its delete
        // icon, so the send includes it.
        AppDriver.waitUntil(() -> tiles.getAdapter().getItemCount() == 1 && tiles.getChildCount() == 1
                && tiles.getChildAt(0).findViewById(R.id.iv_delete).getVisibility() == android.view.View.VISIBLE);
        CommentBox.send(replies, "我也去");

        // One row more than the 6 of the opened thread.
        AppDriver.waitUntil(() -> Rows.items(replies).size() == 7);
        assertTrue(AppDriver.toast().startsWith("评论成功"));
        // Index 5 of the comments comes after the first comment and its four replies.
        JsonObject reply = comments().get(5).getAsJsonObject();
        assertEquals(first, reply.get("parentId").getAsString());
        assertEquals("我也去", reply.getAsJsonArray("contents").get(0).getAsJsonObject().get("data").getAsString());
        assertEquals("image", reply.getAsJsonArray("contents").get(1).getAsJsonObject().get("type").getAsString());
        assertTrue(AppDriver.texts(Rows.row(replies, BlogCommentItem.class, 5)).contains("我也去"));
    }

    @Test
    public void likesAndUnlikesAReply() {
        Activity replies = openReplies();
        // Comment row 2 is reply 2, and server index 2 is the same reply, as checked below.
        AppDriver.click(Rows.row(replies, BlogCommentItem.class, 2).findViewById(R.id.like_button));
        AppDriver.waitUntil(() -> Rows.row(replies, BlogCommentItem.class, 2).findViewById(R.id.like_button).isSelected());
        String me = MagicTribeApplication.getPreferences().getString("session_token");
        JsonObject liked = AppDriver.call(me, "GET", "posts/" + postId, null).getAsJsonObject()
                .getAsJsonArray("comments").get(2).getAsJsonObject();
        assertEquals("回复2", liked.getAsJsonArray("contents").get(0).getAsJsonObject().get("data").getAsString());
        assertTrue(liked.get("liked").getAsBoolean());

        // A second tap undoes the like, both on the row and on the server.
        AppDriver.click(Rows.row(replies, BlogCommentItem.class, 2).findViewById(R.id.like_button));
        AppDriver.waitUntil(() -> !Rows.row(replies, BlogCommentItem.class, 2).findViewById(R.id.like_button).isSelected());
        assertTrue(!AppDriver.call(me, "GET", "posts/" + postId, null).getAsJsonObject()
                .getAsJsonArray("comments").get(2).getAsJsonObject().get("liked").getAsBoolean());
    }

    @Test
    public void theHeaderGoesBackToThePost() {
        Activity replies = openReplies();
        // Row 0 is the post header; tapping it closes the thread, which leads back to the post.
        AppDriver.click(Rows.row(replies, 0));
        assertTrue(replies.isFinishing());
    }

    @Test
    public void tapsAReplyPictureIntoTheViewerAndSavesItOnALongPress() {
        Activity replies = openReplies();
        // Comment row 4 is reply 4, the only one holding a picture.
        RecyclerView images = Rows.row(replies, BlogCommentItem.class, 4).findViewById(R.id.image_list);
        AppDriver.waitUntil(() -> images.getChildCount() == 1);

        AppDriver.click(images.getChildAt(0).findViewById(R.id.iv_image));
        Intent viewer = AppDriver.nextIntent(replies);
        assertEquals(ImagePreviewActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer gets the picture as its only URL and opens at position 0.
        assertEquals(Arrays.asList(picture), viewer.getStringArrayListExtra("m_image_urls"));
        assertEquals(0, viewer.getIntExtra("m_position", -1));

        images.getChildAt(0).findViewById(R.id.iv_image).performLongClick();
        // Gives the long press's dialog time to appear before its item is tapped.
        AppDriver.run(300);
        Write.tapDialog("保存到手机");
        AppDriver.waitUntil(() -> AppDriver.toast() != null && AppDriver.toast().startsWith("图片已保存到"));
        // The toast ends with the saved file's path, so cutting off the prefix yields the file.
        File saved = new File(AppDriver.toast().substring("图片已保存到".length()));
        assertTrue(saved.getPath().startsWith(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath()));
        assertTrue(saved.length() > 0);
    }
}
