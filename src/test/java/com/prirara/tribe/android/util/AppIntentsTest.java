/*
 * Checks where AppIntents.openLinkOrPost sends four tapped URLs by reading back the intent it
 * starts and comparing that intent's component class name and extras. Each call of open builds its
 * own activity, so each check sees only the intent its own link started.
 */
package com.prirara.tribe.android.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Where a link in a post leads: a post of the current community opens in the post screen, any
 * other link in the in-app web view.
 */
@RunWith(RobolectricTestRunner.class)
public class AppIntentsTest {

    /**
     * Compared as plain strings with the started component's class name.
     */
    private static final String POST_SCREEN = "com.prirara.tribe.android.module.blogdetail.BlogDetailActivity";
    private static final String WEB_SCREEN = "com.prirara.tribe.android.module.webview.WebViewActivity";

    /** The screen a link tapped in a post starts. */
    private static Intent open(String url) {
        // setup() moves the activity through create, start and resume, so it is live and able to
        // start another activity.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // The title passed here is what the web-view check later reads back as m_title.
        AppIntents.openLinkOrPost(screen, "标题", url, true);
        // Gives null if nothing was started, so the getComponent() calls below would then throw.
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void aPostOfTheCommunityOpensInThePostScreenAnyOtherLinkInTheWebView() {
        Intent post = open(AppUtils.buildPostUrl("p1x"));
        assertEquals(POST_SCREEN, post.getComponent().getClassName());
        assertEquals("p1x", post.getStringExtra("m_blog_id"));

        // A bare host with /posts/<id> also counts as a post, and the segment after /posts/
        // becomes m_blog_id.
        Intent shortLink = open("http://community.example/posts/p2y");
        assertEquals(POST_SCREEN, shortLink.getComponent().getClassName());
        assertEquals("p2y", shortLink.getStringExtra("m_blog_id"));

        // A post path of another community, with a port, opens the web view and keeps the full URL
        // in m_url.
        String otherCommunity = "http://community.example:3000/communities/other/posts/p3z";
        Intent page = open(otherCommunity);
        assertEquals(WEB_SCREEN, page.getComponent().getClassName());
        assertEquals(otherCommunity, page.getStringExtra("m_url"));
        assertEquals("标题", page.getStringExtra("m_title"));

        Intent web = open("https://example.org/posts/p4");
        assertEquals(WEB_SCREEN, web.getComponent().getClassName());
    }
}
