/*
 * Tests the in-app browser against pages served by a local JDK HttpServer, which setUp starts on a
 * free port and tearDown stops after the app closes. The test creates a link post through the
 * server, opens it from the home feed and checks the title, the loaded URL and JavaScript. It then
 * drives the WebViewClient directly: http links load in place, other schemes leave as an intent,
 * back walks the page history and close finishes. Robolectric's WebView renders nothing, so
 * engineShows adds each loaded URL to its history by hand.
 */
package com.prirara.tribe.android.module.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.AppDriver;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The in-app browser, opened from a link post whose page is served on this machine. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    /**
     * Started before each test and stopped after it.
     */
    private HttpServer pages;

    @Before
    public void setUp() throws Exception {
        AppDriver.newInstall();
        // Port 0 lets the system pick a free port, which the test reads back through getAddress.
        pages = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        pages.createContext("/", exchange -> {
            // island.html gets the first name as its title and every other path gets the second,
            // and each page links to /fishman.html.
            String name = exchange.getRequestURI().getPath().equals("/island.html") ? "空岛" : "鱼人岛";
            byte[] page = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name + "</title></head>"
                    + "<body><a href=\"/fishman.html\">鱼人岛</a></body></html>").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            // The length counts UTF-8 bytes, not characters, because the names are multi-byte.
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        pages.start();
    }

    @After
    public void tearDown() {
        AppDriver.close();
        pages.stop(0);
    }

    @Test
    public void aLinkPostsPageOpensWithItsTitleLinksOfOtherSchemesLeaveBackWalksTheHistoryCloseLeaves() {
        // This path takes the island branch of the handler.
        String page = "http://127.0.0.1:" + pages.getAddress().getPort() + "/island.html";
        String nami = AppDriver.signUp("13800138001", AppDriver.PASSWORD, "娜美");
        JsonObject post = new JsonObject();
        post.addProperty("postType", "Link");
        post.addProperty("title", "去空岛");
        post.addProperty("topicId", "discuss");
        post.addProperty("link", page);
        // the title the server reads from the page, as the link editor asks for it
        post.add("linkTitle", AppDriver.call(nami, "POST", "links", "{\"link\":\"" + page + "\"}")
                .getAsJsonObject().get("linkTitle"));
        AppDriver.call(nami, "POST", "posts", post.toString());

        Activity home = AppDriver.home("13800138000", "路飞");
        AppDriver.waitUntil(() -> AppDriver.shows(home, "去空岛"));
        AppDriver.click(AppDriver.find(home.getWindow().getDecorView(), "空岛"));
        Activity screen = AppDriver.next(home);
        assertTrue(screen instanceof WebViewActivity);
        AppDriver.run(300);
        assertTrue(AppDriver.shows(screen, "空岛"));
        WebView web = AppDriver.view(screen, R.id.web_view);
        // The shadow records the URL it was asked to load.
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        engineShows(web);

        // a link of the page: http stays here
        String next = page.replace("island", "fishman");
        // Returning true while the new URL is loaded shows that the screen handles http links
        // itself.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, next));
        assertEquals(next, shadowOf(web).getLastLoadedUrl());
        engineShows(web);

        // another scheme goes to the app that opens it
        Intent chat = new Intent(Intent.ACTION_VIEW, Uri.parse("weixin://dl/chat"));
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "com.tencent.mm";
        app.activityInfo.name = "Chat";
        // Registers an activity for the intent so that it resolves to a package.
        shadowOf(AppDriver.app().getPackageManager()).addResolveInfoForIntent(chat, app);
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "weixin://dl/chat"));
        // The intent leaves the app while the page stays where it was.
        assertEquals(Uri.parse("weixin://dl/chat"), AppDriver.nextIntent(screen).getData());
        assertEquals(next, shadowOf(web).getLastLoadedUrl());

        screen.onBackPressed();
        // Back returns to the previous page because two entries were pushed, and the screen stays
        // open.
        assertEquals(page, web.getUrl());
        assertFalse(screen.isFinishing());
        AppDriver.click(AppDriver.view(screen, R.id.btn_close));
        assertTrue(screen.isFinishing());
    }

    /** What the browser engine does once it shows the page loaded last: keeps it in its history. */
    private static void engineShows(WebView web) {
        // Robolectric records the load but keeps no history, so without this back would have
        // nothing to go to.
        shadowOf(web).pushEntryToHistory(shadowOf(web).getLastLoadedUrl());
    }
}
