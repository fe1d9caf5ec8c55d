/*
 * Walks the keyword editor opened from the new-post screen. It covers adding keywords with
 * whitespace cleanup, rejecting duplicates and keywords that are too long, and deleting a row. It
 * then hands the list back to the write screen. A second visit shows the saved keywords and allows
 * finishing with none left.
 */
package com.prirara.tribe.android.module.writeblog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeywordEditActivityTest {

    @Before
    public void setUp() throws Exception {
        AppDriver.newInstall();
    }

    @After
    public void tearDown() {
        AppDriver.close();
    }

    /** Keywords are cleaned, at most 8 characters, never twice; one is needed the first time. */
    @Test
    public void editingKeywords() {
        Activity home = AppDriver.home("13800138000", "路飞");
        WriteBlogActivity write = Write.open(home, R.id.edit_blog);
        AppDriver.click(AppDriver.view(write, R.id.keywords_button));
        Activity keywords = Write.next(write);
        // On a first visit the right button stays off until a keyword is added.
        assertFalse(AppDriver.view(keywords, R.id.right_button).isEnabled());

        // Spaces, the tab and the newline are all stripped, inner ones included, which leaves
        // "草帽海贼团" and makes the next add a duplicate.
        add(keywords, "  草帽\t海贼团 \n");
        add(keywords, "草帽海贼团");
        assertEquals("这个关键词已经添加过了", AppDriver.toast());
        // Nine characters is one too many; the eight-character keyword added next is accepted.
        add(keywords, "一二三四五六七八九");
        assertEquals("关键词太长了", AppDriver.toast());
        add(keywords, "一二三四五六七八");
        add(keywords, "航海");
        // Each successful add clears the input.
        assertEquals("", Write.text(keywords, R.id.keyword_input));
        AppDriver.click(Write.row(keywords, R.id.keyword_list, "航海").findViewById(R.id.delete_button));
        // Three keywords were added and one deleted, which leaves two.
        assertEquals(2, AppDriver.<android.support.v7.widget.RecyclerView>view(keywords, R.id.keyword_list)
                .getAdapter().getItemCount());
        assertTrue(AppDriver.view(keywords, R.id.right_button).isEnabled());
        AppDriver.click(AppDriver.view(keywords, R.id.right_button));
        Write.back(write, keywords);
        assertTrue(AppDriver.view(write, R.id.keywords_button).isSelected());

        // they come back on the next edit, which no longer needs one
        AppDriver.click(AppDriver.view(write, R.id.keywords_button));
        Activity again = Write.next(write);
        AppDriver.run(300);
        assertTrue(AppDriver.shows(again, "草帽海贼团"));
        assertTrue(AppDriver.shows(again, "一二三四五六七八"));
        AppDriver.click(Write.row(again, R.id.keyword_list, "草帽海贼团").findViewById(R.id.delete_button));
        AppDriver.click(Write.row(again, R.id.keyword_list, "一二三四五六七八").findViewById(R.id.delete_button));
        // Both are removed, yet the button stays on because keywords were set before.
        assertTrue(AppDriver.view(again, R.id.right_button).isEnabled());
    }

    private static void add(Activity keywords, String text) {
        AppDriver.<EditText>view(keywords, R.id.keyword_input).setText(text);
        AppDriver.click(AppDriver.view(keywords, R.id.add_button));
    }
}
