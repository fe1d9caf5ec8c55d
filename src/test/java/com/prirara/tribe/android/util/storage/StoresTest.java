package com.prirara.tribe.android.util.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.model.entity.Checkin;
import com.prirara.tribe.android.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The application's stores, as the screens use them: values, flags, counters and drafts.
 */
@RunWith(RobolectricTestRunner.class)
public class StoresTest {

    @Test
    public void valuesPutThroughOneStoreAreReadThroughAnyAndByANewStore() {
        // the splash reads the cached image paths back by name
        MagicTribeApplication.getCache().putString("splash_images_path", "/a.jpg,/b.jpg");
        // A value put in the cache is read back through the application by the same key.
        assertEquals("/a.jpg,/b.jpg", MagicTribeApplication.getInstance().getStringValue("splash_images_path"));

        // a rating is recorded in the preferences; the post screen asks the cache
        assertFalse(MagicTribeApplication.getCache().getBoolean("have_rating"));
        MagicTribeApplication.getPreferences().putBoolean("have_rating", true);
        // A flag put in the preferences is seen through the cache.
        assertTrue(MagicTribeApplication.getCache().getBoolean("have_rating"));
        // A missing key gives the default passed in.
        assertTrue(MagicTribeApplication.getCache().getBoolean("app_first_open", true));

        // the read counter behind the rating prompt counts from 1
        assertEquals(1, AppUtils.incrementPostReadCounter());
        assertEquals(2, AppUtils.incrementPostReadCounter());

        // a draft title and body kept by a chained put, then dropped by a chained remove
        MagicTribeApplication.getCache().put("blog", "[{\"type\":\"text\"}]").put("blog_title", "标题");
        // A new store sees earlier values, so they live outside any one instance.
        CacheStore later = new CacheStore();
        assertEquals("标题", later.getString("blog_title"));
        // The counter is kept under "post_read_counter" and reads 2 after two increments.
        assertEquals(2, later.getInt("post_read_counter", 0));
        MagicTribeApplication.getCache().remove("blog").remove("blog_title");
        // A removal through one store is seen through another.
        assertNull(later.getString("blog"));
        assertNull(later.getString("blog_title"));
    }

    @Test
    public void objectsAreKeptAsFilesUntilRemoved() {
        Checkin draft = new Checkin();
        draft.message = "草稿";
        draft.level = 3;
        MagicTribeApplication.getCache().put("write_comment_cache", draft);

        // The object is read back as a Checkin by a fresh store.
        Checkin read = new CacheStore().get("write_comment_cache", Checkin.class);
        assertEquals("草稿", read.message);
        assertEquals(3, read.level);
        assertEquals("草稿", MagicTribeApplication.getCache().getObject("write_comment_cache", Checkin.class).message);

        MagicTribeApplication.getCache().remove("write_comment_cache");
        // Once removed, a get gives null, not an empty object.
        assertNull(MagicTribeApplication.getCache().get("write_comment_cache", Checkin.class));
    }
}
