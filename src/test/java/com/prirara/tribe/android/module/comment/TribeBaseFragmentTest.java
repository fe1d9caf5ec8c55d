/*
 * Tests of the comment dialog opened from a post, run against the server through AppDriver. Each
 * test works on a fresh install where an author has posted; openPost opens that post as a second
 * member. addPicture goes through the dialog's pick button and the picker, then waits until the
 * new tile is bound and its upload has ended, whether it succeeded or failed. The tests cover
 * sending text with images and the six-image limit, keeping a draft per post and parent, and
 * retrying or deleting a tile while the server is down.
 */
package com.prirara.tribe.android.module.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.AppDriver;
import com.prirara.tribe.android.module.blogdetail.Posts;
import com.prirara.tribe.android.module.blogdetail.Rows;
import com.prirara.tribe.android.module.blogdetail.item.BlogCommentItem;
import com.prirara.tribe.android.util.SessionManager;

import com.prirara.tribe.stub.server.TribeServer;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The comment dialog with images, opened from a post. */
@RunWith(RobolectricTestRunner.class)
public class TribeBaseFragmentTest {

    private String author;
    /**
     * The author's post, shared by openPost and by the server reads that check a sent comment.
     */
    private String postId;

    @Before
    public void setUp() throws Exception {
        AppDriver.newInstall();
        author = AppDriver.signUp("13800138001", AppDriver.PASSWORD, "娜美");
        postId = AppDriver.post(author, "新世界的第一天", "出发", "discuss");
    }

    @After
    public void tearDown() {
        AppDriver.close();
    }

    private Activity openPost() {
        // Rows.open waits until the first row is bound, so the detail screen's views exist when
        // the test goes on.
        return Rows.open(AppDriver.home("13800138000", "路飞"), postId);
    }

    private static RecyclerView tiles(Activity screen) {
        return CommentBox.of(screen).getView().findViewById(R.id.image_list);
    }

    /** Picks the picture in the open dialog and waits until its tile is uploaded (or failed). */
    private static View addPicture(Activity screen, File picture) {
        // The new tile is appended, so its position is the count taken before the pick.
        int before = tiles(screen).getAdapter().getItemCount();
        AppDriver.click(CommentBox.of(screen).getView().findViewById(R.id.image_pick_button));
        CommentBox.pick(screen, picture);
        // Three conditions must hold together: one more tile, that tile bound on screen, and its
        // delete icon shown. The retry test shows the delete icon after a failed upload as well.
        AppDriver.waitUntil(() -> tiles(screen).getAdapter().getItemCount() == before + 1
                && scrolledTo(tiles(screen), before)
                && (tiles(screen).findViewHolderForAdapterPosition(before).itemView.findViewById(R.id.iv_delete).getVisibility() == View.VISIBLE));
        return tiles(screen).findViewHolderForAdapterPosition(before).itemView;
    }

    private static boolean scrolledTo(RecyclerView list, int position) {
        // A RecyclerView binds holders only for laid-out positions, so the wait scrolls on every
        // check until the tile is bound.
        list.scrollToPosition(position);
        return list.findViewHolderForAdapterPosition(position) != null;
    }

    @Test
    public void sendsACommentWithTextAndImages() {
        Activity detail = openPost();
        // CommentBox.photo writes the image in the format given by the file extension, so these
        // tiles cover JPEG, PNG and GIF.
        File sea = CommentBox.photo("sea.jpg", 0x2266aa);
        File ship = CommentBox.photo("ship.png", 0xaa6622);

        AppDriver.click(AppDriver.view(detail, R.id.tv_comment));
        addPicture(detail, sea);
        addPicture(detail, ship);
        addPicture(detail, CommentBox.photo("flag.gif", 0x111111));
        // Three more pictures make six in all; each colour multiplies every byte, e.g. i = 4 gives
        // 0x3c3c3c and i = 6 gives 0x5a5a5a.
        for (int i = 4; i <= 6; i++) {
            addPicture(detail, CommentBox.photo("island" + i + ".jpg", 0x0f0f0f * i));
        }
        // six at most
        AppDriver.click(CommentBox.of(detail).getView().findViewById(R.id.image_pick_button));
        // A seventh pick is refused with a toast and starts no picker, as the null intent shows.
        assertEquals("最多只能选择6张图片", AppDriver.toast());
        assertEquals(null, AppDriver.nextIntent(detail));
        CommentBox.send(detail, "看海");

        // The comment row lands after the post's own rows, so a position above 0 means the new
        // comment is listed.
        AppDriver.waitUntil(() -> Rows.position(detail, BlogCommentItem.class, 0) > 0);
        assertEquals("评论成功", AppDriver.toast());
        assertTrue(AppDriver.shows(detail, "评论成功，声望 +2"));
        JsonArray contents = AppDriver.call(null, "GET", "posts/" + postId, null).getAsJsonObject()
                .getAsJsonArray("comments").get(0).getAsJsonObject().getAsJsonArray("contents");
        // The text block comes first and is followed by the six images, so there are 7 blocks with
        // an image at index 6.
        assertEquals(7, contents.size());
        assertEquals("看海", contents.get(0).getAsJsonObject().get("data").getAsString());
        assertEquals("image", contents.get(6).getAsJsonObject().get("type").getAsString());
        RecyclerView images = Rows.row(detail, BlogCommentItem.class, 0).findViewById(R.id.image_list);
        // The comment row in the list shows all six images.
        assertEquals(6, images.getAdapter().getItemCount());
    }
    private static EditText input(Activity screen) {
        return CommentBox.of(screen).getView().findViewById(R.id.comment_input);
    }

    /** Leaves the open comment dialog with the back key, unsent. */
    private static void leave(Activity screen) {
        // The back key goes to the dialog itself; the check after the pause shows the fragment is
        // removed without sending.
        CommentBox.of(screen).getDialog().onBackPressed();
        AppDriver.run(300);
        assertEquals(null, ((FragmentActivity) screen).getSupportFragmentManager().findFragmentByTag(TribeBaseFragment.TAG));
    }

    @Test
    public void keepsTheDraftForTheSamePostAndParentOnly() {
        // An existing comment gives the list a comment row whose reply button is used below.
        Posts.comment(author, postId, null, "第一条评论");
        Activity detail = openPost();
        File sea = CommentBox.photo("sea.jpg", 0x2266aa);

        AppDriver.click(AppDriver.view(detail, R.id.tv_comment));
        addPicture(detail, sea);
        input(detail).setText("还没写完");
        leave(detail);

        AppDriver.click(AppDriver.view(detail, R.id.tv_comment));
        // Reopening for the same post brings back both the typed text and the one picture tile.
        AppDriver.waitUntil(() -> input(detail).getText().toString().equals("还没写完"));
        assertEquals(1, tiles(detail).getAdapter().getItemCount());
        leave(detail);

        // a reply to a comment does not take the post's draft
        AppDriver.click(Rows.row(detail, BlogCommentItem.class, 0).findViewById(R.id.reply_button));
        AppDriver.run(300);
        // The reply opens the dialog with a parent, which starts empty with no tiles.
        assertEquals("", input(detail).getText().toString());
        assertEquals(0, tiles(detail).getAdapter().getItemCount());
    }

    @Test
    public void retriesOrDeletesAPictureThatDidNotUpload() {
        Activity detail = openPost();
        File sea = CommentBox.photo("sea.jpg", 0x2266aa);
        File ship = CommentBox.photo("ship.png", 0xaa6622);
        AppDriver.click(AppDriver.view(detail, R.id.tv_comment));

        // the network is gone: the pictures do not upload
        TribeServer.stop();
        // With the server stopped each upload fails, yet addPicture still returns because the
        // delete icon shows on a failed tile too.
        View first = addPicture(detail, sea);
        View second = addPicture(detail, ship);
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_retry).getVisibility());
        assertEquals(View.VISIBLE, second.findViewById(R.id.iv_retry).getVisibility());
        AppDriver.click(second.findViewById(R.id.iv_delete));
        // Deleting the second tile leaves only the first, which is still unuploaded.
        AppDriver.waitUntil(() -> tiles(detail).getAdapter().getItemCount() == 1);

        // back on line (a new server, where the member signs in again): a retry uploads it
        TribeServer.start();
        // The restarted server knows none of the earlier sign-ups, so the reader signs up again
        // and the new token is put in SessionManager.
        SessionManager.setSessionToken(AppDriver.signUp("13800138000", AppDriver.PASSWORD, "路飞"));
        // getChildAt(0) is the one tile left; its retry sends the upload again.
        AppDriver.click(tiles(detail).getChildAt(0).findViewById(R.id.iv_retry));
        // A successful retry hides the retry icon and keeps the delete icon.
        AppDriver.waitUntil(() -> tiles(detail).getChildAt(0).findViewById(R.id.iv_retry).getVisibility() == View.GONE
                && tiles(detail).getChildAt(0).findViewById(R.id.iv_delete).getVisibility() == View.VISIBLE);
    }
}
