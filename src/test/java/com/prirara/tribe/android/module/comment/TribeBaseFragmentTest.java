package com.prirara.tribe.android.module.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.navigation.ActivityNavigator;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.AppDriver;
import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.module.blogdetail.Rows;
import com.prirara.tribe.android.module.blogdetail.item.BlogCommentItem;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The comment dialog with images (jobs C1 to C3), opened from a post. */
@RunWith(RobolectricTestRunner.class)
public class TribeBaseFragmentTest {

    private String postId;

    @Before
    public void setUp() throws Exception {
        AppDriver.newInstall();
        String author = AppDriver.signUp("13800138001", AppDriver.PASSWORD, "娜美");
        postId = AppDriver.post(author, "新世界的第一天", "出发", "discuss");
    }

    @After
    public void tearDown() {
        AppDriver.close();
    }

    private Activity openPost() {
        Activity home = AppDriver.home("13800138000", "路飞");
        ActivityNavigator.blogDetailBuilder(postId).start(home);
        Activity detail = AppDriver.next(home);
        AppDriver.waitUntil(() -> Rows.shown(detail));
        return detail;
    }

    private static RecyclerView tiles(Activity screen) {
        return CommentBox.of(screen).getView().findViewById(R.id.image_list);
    }

    /** Picks the picture in the open dialog and waits until its tile is uploaded (or failed). */
    private static View addPicture(Activity screen, File picture) {
        int before = tiles(screen).getAdapter().getItemCount();
        AppDriver.click(CommentBox.of(screen).getView().findViewById(R.id.image_pick_button));
        CommentBox.pick(screen, picture);
        AppDriver.waitUntil(() -> tiles(screen).getAdapter().getItemCount() == before + 1
                && tiles(screen).findViewHolderForAdapterPosition(before) != null
                && (tiles(screen).findViewHolderForAdapterPosition(before).itemView.findViewById(R.id.iv_delete).getVisibility() == View.VISIBLE));
        return tiles(screen).findViewHolderForAdapterPosition(before).itemView;
    }

    @Test
    public void c1SendsACommentWithTextAndImages() {
        Activity detail = openPost();
        File sea = CommentBox.photo("sea.jpg", 0x2266aa);
        File ship = CommentBox.photo("ship.png", 0xaa6622);

        AppDriver.click(AppDriver.view(detail, R.id.tv_comment));
        addPicture(detail, sea);
        addPicture(detail, ship);
        CommentBox.send(detail, "看海");

        AppDriver.waitUntil(() -> Rows.position(detail, BlogCommentItem.class, 0) > 0);
        assertEquals("评论成功", AppDriver.toast());
        JsonArray contents = AppDriver.call(null, "GET", "posts/" + postId, null).getAsJsonObject()
                .getAsJsonArray("comments").get(0).getAsJsonObject().getAsJsonArray("contents");
        assertEquals(3, contents.size());
        assertEquals("看海", contents.get(0).getAsJsonObject().get("data").getAsString());
        assertEquals("image", contents.get(1).getAsJsonObject().get("type").getAsString());
        RecyclerView images = Rows.row(detail, BlogCommentItem.class, 0).findViewById(R.id.image_list);
        assertEquals(2, images.getAdapter().getItemCount());
    }
}
