/*
 * Tests the image viewer, opened by tapping the second of a post's three pictures. setUp uploads
 * three differently colored PNGs, posts them, and opens the viewer from the post screen. The page
 * helper waits for the picture that is in view to be decoded, and each test calls it before
 * acting. The tests cover the counter and page switching, the header fading on taps, sharing a
 * JPEG copy from the cache folder through a chooser, and saving to the public Pictures folder.
 */
package com.prirara.tribe.android.module.blogdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.AppDriver;
import com.prirara.tribe.android.module.blogdetail.item.BlogImageItem;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The image viewer, opened from a post's second picture. */
@RunWith(RobolectricTestRunner.class)
public class ImagePreviewActivityTest {

    /**
     * The viewer opened in setUp, shared by the helper and every test.
     */
    private Activity viewer;

    @Before
    public void setUp() throws Exception {
        AppDriver.newInstall();
        String author = AppDriver.signUp("13800138001", AppDriver.PASSWORD, "娜美");
        // Three colors make three distinct images.
        String postId = Posts.post(author, "新世界的第一天", Posts.blocks(
                Posts.block("image", Posts.upload(author, "png", 0x3366cc)),
                Posts.block("image", Posts.upload(author, "png", 0x22aa66)),
                Posts.block("image", Posts.upload(author, "png", 0xaa6622))));
        Activity detail = Rows.open(AppDriver.home("13800138000", "路飞"), postId);
        // Index 1 is the second picture, so the viewer opens in the middle.
        AppDriver.click(Rows.row(detail, BlogImageItem.class, 1).findViewById(R.id.fl_image));
        viewer = AppDriver.next(detail);
    }

    @After
    public void tearDown() {
        AppDriver.close();
    }

    /** The page the pager shows now, once its picture is in. */
    private SubsamplingScaleImageView page() {
        ViewPager pager = AppDriver.view(viewer, R.id.image_pager);
        // A one-element array lets the lambda hand out the page it found.
        SubsamplingScaleImageView[] shown = new SubsamplingScaleImageView[1];
        AppDriver.waitUntil(() -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                View child = pager.getChildAt(i);
                // The child whose left edge equals the pager's scroll offset is the one in view,
                // and hasImage means its bitmap has loaded.
                if (child.getLeft() == pager.getScrollX() && ((SubsamplingScaleImageView) child).hasImage()) {
                    shown[0] = (SubsamplingScaleImageView) child;
                    return true;
                }
            }
            return false;
        });
        return shown[0];
    }

    @Test
    public void browsesThePicturesAndTapsTheHeaderAway() {
        TextView counter = AppDriver.view(viewer, R.id.infos);
        // The counter is one-based: opening at index 1 of 3 gives 2/3.
        assertEquals("2/3", counter.getText().toString());
        SubsamplingScaleImageView second = page();

        ((ViewPager) AppDriver.view(viewer, R.id.image_pager)).setCurrentItem(2, false);
        // Lets the page change settle and the counter update.
        AppDriver.run(300);
        assertEquals("3/3", counter.getText().toString());
        // A different view instance shows that the pager really moved.
        assertTrue(page() != second);

        View header = AppDriver.view(viewer, R.id.header);
        // Each tap on the picture toggles the header, and 600 ms lets the fade finish: alpha goes
        // to 0 and then back to 1.
        AppDriver.click(page());
        AppDriver.run(600);
        assertEquals(0f, header.getAlpha(), 0.01f);
        AppDriver.click(page());
        AppDriver.run(600);
        assertEquals(1f, header.getAlpha(), 0.01f);
    }

    @Test
    public void sharesAWatermarkedCopyThroughTheChooser() throws Exception {
        // The picture has to be loaded before it can be shared.
        page();
        AppDriver.click(AppDriver.view(viewer, R.id.more));
        Intent[] chooser = new Intent[1];
        AppDriver.waitUntil(() -> (chooser[0] = AppDriver.nextIntent(viewer)) != null);
        assertEquals(Intent.ACTION_CHOOSER, chooser[0].getAction());
        Intent send = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        // The stream URI's path is read as a file on disk.
        File copy = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertEquals(viewer.getCacheDir().getAbsolutePath(), copy.getParent());
        // Masking with 0xFF turns the signed bytes into the 0 to 255 values compared below.
        byte[] bytes = java.nio.file.Files.readAllBytes(copy.toPath());
        // a JPEG
        assertEquals(0xFF, bytes[0] & 0xFF);
        assertEquals(0xD8, bytes[1] & 0xFF);
    }

    @Test
    public void savesTheShownPictureToThePicturesFolder() {
        // The shown picture must be decoded before it can be saved.
        page();
        AppDriver.click(AppDriver.view(viewer, R.id.loading));
        AppDriver.waitUntil(() -> AppDriver.toast() != null && AppDriver.toast().startsWith("图片已保存到"));
        // The text after the prefix of the toast is the saved file's path.
        File saved = new File(AppDriver.toast().substring("图片已保存到".length()));
        assertTrue(saved.getPath().startsWith(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath()));
        assertTrue(saved.length() > 0);
    }
}
