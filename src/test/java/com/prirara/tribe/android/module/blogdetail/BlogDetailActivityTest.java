package com.prirara.tribe.android.module.blogdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.widget.ImageView;

import app.navigation.ActivityNavigator;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.AppDriver;
import com.prirara.tribe.android.module.writeblog.Write;
import com.prirara.tribe.android.module.comment.CommentBox;
import com.prirara.tribe.android.module.blogdetail.item.BlogCommentFoldItem;
import com.prirara.tribe.android.module.blogdetail.item.BlogCommentItem;
import com.prirara.tribe.android.module.blogdetail.item.BlogEndItem;
import com.prirara.tribe.android.module.blogdetail.item.BlogHeaderItem;
import com.prirara.tribe.android.module.blogdetail.item.BlogImageItem;
import com.prirara.tribe.android.module.blogdetail.item.BlogImagePlaceholderItem;
import com.prirara.tribe.android.module.blogdetail.item.BlogLinkItem;
import com.prirara.tribe.android.module.blogdetail.item.BlogMetaItem;
import com.prirara.tribe.android.module.blogdetail.item.BlogTagItem;
import com.prirara.tribe.android.module.blogdetail.item.BlogTextItem;
import com.prirara.tribe.android.module.blogdetail.item.BlogVideoItem;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;

import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.module.base.BaseActivity;
import com.prirara.tribe.android.util.SessionManager;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import android.os.Environment;
import android.widget.Spinner;

import com.prirara.tribe.stub.server.TribeServer;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The post screen: reading a post and what a reader does there. */
@RunWith(RobolectricTestRunner.class)
public class BlogDetailActivityTest {

    /**
     * Session token of the post author, who is signed up anew for each test.
     */
    private String author;
    /**
     * Value returned by the upload; image and video-thumbnail blocks carry it, and the image
     * viewer intent is expected to list it back unchanged.
     */
    private String image;

    @Before
    public void setUp() throws Exception {
        AppDriver.newInstall();
        author = AppDriver.signUp("13800138001", AppDriver.PASSWORD, "娜美");
        // Every test can use this picture without uploading it again.
        image = Posts.upload(author, "png", 0x3366cc);
    }

    /**
     * Without this, activities of one test would still be live when the next one resets the server
     * and session.
     */
    @After
    public void tearDown() {
        AppDriver.close();
    }

    /**
     * Checks each kind of block, the tags, the liker list and a folded comment thread, then that
     * reopening the post returns to the scroll position left behind.
     */
    @Test
    public void readsEveryBlockTheTagsTheLikersAndTheThreadedCommentsAndKeepsThePlaceRead() {
        // A link block carries its title as an extra property next to its type and data.
        JsonObject link = Posts.block("link", "http://example.org/page");
        link.addProperty("title", "航海日志");
        JsonObject video = Posts.block("video", "http://example.org/v.mp4");
        // The uploaded picture doubles as the video's thumbnail, so no second upload is needed for
        // it.
        video.addProperty("thumbnail", image);
        String gif = Posts.upload(author, "gif", 0xcc3366);
        // The two trailing strings are the post's tags; they come back under the keyword header in
        // the tag row.
        String postId = Posts.post(author, "新世界的第一天", Posts.blocks(Posts.block("text", "出发"),
                Posts.block("image", image), Posts.block("image", gif), link, video), "草帽", "伟大航路");
        // A null parent makes this a top-level comment; the replies below name it as parent.
        String first = Posts.comment(author, postId, null, "第一条评论");
        String zoro = AppDriver.signUp("13800138002", AppDriver.PASSWORD, "索隆");
        // One like from a second member, so the liker list later holds exactly one entry.
        AppDriver.call(zoro, "POST", "likes/" + postId, "{}");
        // Five replies: the fold row is expected to offer all five, and the thread is expected to
        // show only some of them inline.
        for (int i = 1; i <= 5; i++) {
            Posts.comment(zoro, postId, first, "回复" + i);
        }

        // The reader is a third member, so the header offers a follow button for the author.
        Activity detail = Rows.open(AppDriver.home("13800138000", "路飞"), postId);
        // The time reads as one minute ago because the post was made moments earlier in this same
        // test.
        assertEquals(Arrays.asList("新世界的第一天", "娜美", "1分钟前", "关注"),
                AppDriver.texts(Rows.row(detail, BlogHeaderItem.class, 0)));
        assertEquals(Arrays.asList("出发"), AppDriver.texts(Rows.row(detail, BlogTextItem.class, 0)));
        SubsamplingScaleImageView picture = Rows.row(detail, BlogImageItem.class, 0).findViewById(R.id.iv_scale_image);
        // Waits for the picture to be decoded into the scalable view, not just for the row to be
        // bound.
        AppDriver.waitUntil(picture::hasImage);
        ImageView animated = Rows.row(detail, BlogImagePlaceholderItem.class, 0).findViewById(R.id.iv_gif);
        // The animated image is expected to arrive as a cross-fade whose second layer is the GIF;
        // the poll holds until the load replaces the placeholder.
        AppDriver.waitUntil(() -> animated.getDrawable() instanceof TransitionDrawable
                && ((TransitionDrawable) animated.getDrawable()).getDrawable(1) instanceof GifDrawable);
        assertEquals(Arrays.asList("航海日志"), AppDriver.texts(Rows.row(detail, BlogLinkItem.class, 0)));
        GSYBaseVideoPlayer player = Rows.row(detail, BlogVideoItem.class, 0).findViewById(R.id.video_player);
        // Only the rendering is checked here, so the player is expected to still be idle.
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_NORMAL, player.getCurrentState());
        assertEquals(Arrays.asList("关键词", "草帽", "伟大航路"), AppDriver.texts(Rows.row(detail, BlogTagItem.class, 0)));
        RecyclerView likers = Rows.row(detail, BlogMetaItem.class, 0).findViewById(R.id.like_user_list);
        assertEquals(1, likers.getAdapter().getItemCount());
        assertTrue(AppDriver.texts(Rows.row(detail, BlogCommentItem.class, 0)).contains("第一条评论"));
        assertTrue(AppDriver.texts(Rows.row(detail, BlogCommentItem.class, 1)).contains("回复1"));
        // Six comments exist (the first and five replies), yet no fifth comment row is found: the
        // thread shows at most four comment rows before the fold.
        assertEquals(-1, Rows.position(detail, BlogCommentItem.class, 4));
        assertEquals(Arrays.asList("查看全部5条评论"), AppDriver.texts(Rows.row(detail, BlogCommentFoldItem.class, 0)));

        // leaving keeps the place read, and the post opens there again
        int end = Rows.position(detail, BlogEndItem.class, 0);
        // Fetching the end row is expected to move the list off the top; the next assert depends
        // on that.
        Rows.row(detail, end);
        int place = ((LinearLayoutManager) Rows.list(detail).getLayoutManager()).findFirstVisibleItemPosition();
        assertTrue(place > 0);
        // Closing ends both screens as leaving the app does, which is when the place read gets
        // kept.
        AppDriver.close();
        // A copy of the first screen's intent opens the same post in a new activity.
        Activity again = AppDriver.start(new Intent(detail.getIntent()));
        AppDriver.waitUntil(() -> Rows.list(again).getChildCount() > 0);
        // Rows appear before the list is scrolled back; the extra time lets the restored position
        // take effect before it is compared.
        AppDriver.run(300);
        assertEquals(place, ((LinearLayoutManager) Rows.list(again).getLayoutManager()).findFirstVisibleItemPosition());
    }

    /** The session token of the member logged in on this phone. */
    private static String me() {
        // The token put into preferences when the member logged in on this phone, so server calls
        // made with it see the post as that member.
        return com.prirara.tribe.android.MagicTribeApplication.getPreferences().getString("session_token");
    }

    /**
     * Reads the post as the token's member sees it; fields such as liked, collected and
     * author.followed depend on who asks.
     */
    private static JsonObject server(String token, String postId) {
        return AppDriver.call(token, "GET", "posts/" + postId, null).getAsJsonObject();
    }

    /**
     * Likes, unlikes and likes again, checking the button state, the server's count and flag, the
     * liker row, and that the like task dialog shows only the first time.
     */
    @Test
    public void likesAndUnlikesThePost() {
        String postId = AppDriver.post(author, "新世界的第一天", "出发", "discuss");
        Activity detail = Rows.open(AppDriver.home("13800138000", "路飞"), postId);
        View like = AppDriver.view(detail, R.id.fab_like);

        AppDriver.click(like);
        // The tap only starts a server call; the selected state is polled rather than asserted
        // straight after the click.
        AppDriver.waitUntil(like::isSelected);
        // the reward for it, and the first time the like task's dialog
        assertTrue(AppDriver.shows(detail, "点赞成功，声望 +1"));
        assertTrue(AppDriver.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("你的赞会让作者更有动力"));
        // The task dialog has to be dismissed before the later taps and before comparing dialogs
        // further down.
        Write.tapDialog("好的，知道啦");
        assertEquals(1, server(me(), postId).get("likeCount").getAsInt());
        assertTrue(server(me(), postId).get("liked").getAsBoolean());
        // The liker row exists only while the post has at least one like: it is present at one
        // like and absent at zero.
        assertTrue(Rows.position(detail, BlogMetaItem.class, 0) > 0);

        AppDriver.click(like);
        AppDriver.waitUntil(() -> !like.isSelected());
        assertEquals(0, server(me(), postId).get("likeCount").getAsInt());
        assertEquals(-1, Rows.position(detail, BlogMetaItem.class, 0));

        // liked again: no task dialog the second time
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        AppDriver.click(like);
        AppDriver.waitUntil(like::isSelected);
        // Had a new task dialog appeared, the latest dialog would differ from the saved one; the
        // saved one itself is already dismissed.
        assertTrue(ShadowDialog.getLatestDialog() == before && !before.isShowing());
    }

    /**
     * Collects and uncollects, reading the label switch on the screen and the collected flag from
     * the server.
     */
    @Test
    public void collectsAndUncollectsThePost() {
        String postId = AppDriver.post(author, "新世界的第一天", "出发", "discuss");
        Activity detail = Rows.open(AppDriver.home("13800138000", "路飞"), postId);
        android.widget.TextView label = AppDriver.view(detail, R.id.tv_collect);

        AppDriver.click(AppDriver.view(detail, R.id.ll_collect_action));
        AppDriver.waitUntil(() -> label.getText().toString().equals("已收藏"));
        assertTrue(server(me(), postId).get("collected").getAsBoolean());

        AppDriver.click(AppDriver.view(detail, R.id.ll_collect_action));
        AppDriver.waitUntil(() -> label.getText().toString().equals("收藏"));
        assertTrue(!server(me(), postId).get("collected").getAsBoolean());
    }

    /**
     * Opens a post id the server does not know: the screen opens anyway and shows its error toast,
     * and its buttons stay inert.
     */
    @Test
    public void aPostThatCannotLoadStillOpensAndItsButtonsWaitForIt() {
        Activity home = AppDriver.home("13800138000", "路飞");
        // The navigator only sends the intent; next picks it up and starts the screen.
        ActivityNavigator.blogDetailBuilder("a-post-that-is-gone").start(home);
        Activity detail = AppDriver.next(home);
        AppDriver.waitUntil(() -> "帖子不存在".equals(AppDriver.toast()));
        // Each tap must still be answered, since AppDriver.click fails when performClick returns
        // false, but none of them may start a screen or open the share dialog.
        for (int id : new int[] {R.id.ll_collect_action, R.id.iv_share, R.id.iv_more, R.id.iv_avatar}) {
            AppDriver.click(AppDriver.view(detail, id));
        }
        assertEquals(null, AppDriver.nextIntent(detail));
        // The QQ button lives in the share dialog, so finding no dialog that holds it means the
        // share tap opened nothing.
        assertEquals(null, AppDriver.dialog(R.id.qq_button));
    }

    /**
     * Follows and unfollows the author from the header row and checks the followed flag the server
     * reports for the reader.
     */
    @Test
    public void followsAndUnfollowsTheAuthor() {
        String postId = AppDriver.post(author, "新世界的第一天", "出发", "discuss");
        Activity detail = Rows.open(AppDriver.home("13800138000", "路飞"), postId);

        AppDriver.click(Rows.row(detail, BlogHeaderItem.class, 0).findViewById(R.id.layout_follow));
        // The row is looked up again on each poll, so the check reads whatever view the list binds
        // at that moment.
        AppDriver.waitUntil(() -> AppDriver.texts(Rows.row(detail, BlogHeaderItem.class, 0)).contains("已关注"));
        assertTrue(server(me(), postId).getAsJsonObject("author").get("followed").getAsBoolean());

        AppDriver.click(Rows.row(detail, BlogHeaderItem.class, 0).findViewById(R.id.layout_follow));
        // List.contains compares whole strings, so this waits for the exact follow label and is
        // not satisfied by the followed label that merely contains it.
        AppDriver.waitUntil(() -> AppDriver.texts(Rows.row(detail, BlogHeaderItem.class, 0)).contains("关注"));
        assertTrue(!server(me(), postId).getAsJsonObject("author").get("followed").getAsBoolean());
    }

    /**
     * Likes and unlikes the first comment; the server's liked flag is read from the first entry of
     * the post's comments array.
     */
    @Test
    public void likesAndUnlikesAComment() {
        String postId = AppDriver.post(author, "新世界的第一天", "出发", "discuss");
        String commentId = Posts.comment(author, postId, null, "第一条评论");
        Activity detail = Rows.open(AppDriver.home("13800138000", "路飞"), postId);

        View likeButton = Rows.row(detail, BlogCommentItem.class, 0).findViewById(R.id.like_button);
        AppDriver.click(likeButton);
        // The button is found afresh inside the row on each poll instead of reusing likeButton
        // from before the tap.
        AppDriver.waitUntil(() -> Rows.row(detail, BlogCommentItem.class, 0).findViewById(R.id.like_button).isSelected());
        assertTrue(server(me(), postId).getAsJsonArray("comments").get(0).getAsJsonObject().get("liked").getAsBoolean());

        AppDriver.click(Rows.row(detail, BlogCommentItem.class, 0).findViewById(R.id.like_button));
        AppDriver.waitUntil(() -> !Rows.row(detail, BlogCommentItem.class, 0).findViewById(R.id.like_button).isSelected());
        assertTrue(!server(me(), postId).getAsJsonArray("comments").get(0).getAsJsonObject().get("liked").getAsBoolean());
    }

    /**
     * Writes a comment on the post, then a reply to the author's comment, checking the toast, the
     * reward text, the rows and the server's comment list.
     */
    @Test
    public void commentsOnThePostAndRepliesToAComment() {
        String postId = AppDriver.post(author, "新世界的第一天", "出发", "discuss");
        String first = Posts.comment(author, postId, null, "第一条评论");
        Activity detail = Rows.open(AppDriver.home("13800138000", "路飞"), postId);

        // The comment bar opens the comment box with no comment chosen, so what is sent is a
        // top-level comment.
        AppDriver.click(AppDriver.view(detail, R.id.tv_comment));
        CommentBox.send(detail, "我也要去");
        // A second comment row at a position past 0 means the new comment was added to the thread.
        AppDriver.waitUntil(() -> Rows.position(detail, BlogCommentItem.class, 1) > 0);
        assertEquals("评论成功", AppDriver.toast());
        assertTrue(AppDriver.shows(detail, "评论成功，声望 +2"));
        // The author's comment plus the new one make two.
        assertEquals(2, server(me(), postId).getAsJsonArray("comments").size());

        // Tapping reply on a comment opens the box aimed at that comment; the hint names its
        // author.
        AppDriver.click(Rows.row(detail, BlogCommentItem.class, 0).findViewById(R.id.reply_button));
        android.widget.EditText input = CommentBox.of(detail).getView().findViewById(R.id.comment_input);
        assertEquals("回复娜美：", input.getHint().toString());
        CommentBox.send(detail, "同意");
        AppDriver.waitUntil(() -> Rows.position(detail, BlogCommentItem.class, 2) > 0);
        // Third entry: the author's comment, the top-level one just sent, then the reply.
        JsonObject reply = server(me(), postId).getAsJsonArray("comments").get(2).getAsJsonObject();
        assertEquals(first, reply.get("parentId").getAsString());
    }

    /** A post whose one comment has four replies (the thread folds), opened at 路飞's home. */
    private Activity aCommentWithFourReplies() {
        String postId = AppDriver.post(author, "新世界的第一天", "出发", "discuss");
        String first = Posts.comment(author, postId, null, "第一条评论");
        for (int i = 1; i <= 4; i++) {
            Posts.comment(author, postId, first, "回复" + i);
        }
        return Rows.open(AppDriver.home("13800138000", "路飞"), postId);
    }

    /**
     * The fold row's more button starts the replies screen, which is expected to reach six rows
     * once loaded.
     */
    @Test
    public void opensAllRepliesOfAFoldedComment() {
        Activity detail = aCommentWithFourReplies();

        AppDriver.click(Rows.row(detail, BlogCommentFoldItem.class, 0).findViewById(R.id.tv_more));
        Activity replies = AppDriver.next(detail);
        assertTrue(replies instanceof AllReplyActivity);
        AppDriver.waitUntil(() -> Rows.items(replies).size() == 6);
    }

    /** Taps the share button, then the way to share in the share dialog. */
    private static void share(Activity detail, int way) {
        AppDriver.click(AppDriver.view(detail, R.id.iv_share));
        AppDriver.click(AppDriver.view(detail, way));
    }

    /**
     * Shares through each way the dialog offers and checks the link, title and summary each one
     * receives.
     */
    @Test
    public void sharesThePostLinkToQqWeChatWeiboAndTheClipboard() throws Exception {
        String postId = AppDriver.post(author, "新世界的第一天", "出发", "discuss");
        Activity detail = Rows.open(AppDriver.home("13800138000", "路飞"), postId);
        // The post's public link, expected verbatim from every share way and the clipboard.
        String url = "http://community.example:3000/communities/haizeiwang/posts/" + postId;
        // WeChat is the real SDK: a request it is given is recorded on its way in
        List<Object[]> weChat = new ArrayList<>();
        // The application's WeChat API field is swapped for a proxy: each call still goes to the
        // real object, and every sendReq request is saved with the answer it got.
        Field field = MagicTribeApplication.class.getDeclaredField("wxApi");
        field.setAccessible(true);
        IWXAPI real = (IWXAPI) field.get(AppDriver.app());
        field.set(AppDriver.app(), Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[] {IWXAPI.class},
                (proxy, method, args) -> {
                    Object answer = method.invoke(real, args);
                    if (method.getName().equals("sendReq")) {
                        weChat.add(new Object[] {args[0], answer});
                    }
                    return answer;
                }));

        share(detail, R.id.qq_button);
        // The first recorded bundle belongs to the QQ share, the first share done in this test.
        Bundle qq = MagicTribeApplication.getTencent().sharedParams.get(0);
        assertEquals(url, qq.getString("targetUrl"));
        assertEquals("新世界的第一天", qq.getString("title"));
        assertEquals("海贼王社区", qq.getString("summary"));

        // The timeline share comes first, matching the scene order in the array below.
        share(detail, R.id.friend_circle_button);
        share(detail, R.id.wechat_button);
        assertEquals(2, weChat.size());
        int[] scenes = {SendMessageToWX.Req.WXSceneTimeline, SendMessageToWX.Req.WXSceneSession};
        for (int i = 0; i < 2; i++) {
            SendMessageToWX.Req request = (SendMessageToWX.Req) weChat.get(i)[0];
            assertEquals(scenes[i], request.scene);
            assertEquals(url, ((WXWebpageObject) request.message.mediaObject).webpageUrl);
            assertEquals("新世界的第一天", request.message.title);
            assertEquals("海贼王社区", request.message.description);
            // A thumbnail has to be built and attached; only its presence is checked, not its
            // bytes.
            assertTrue(request.message.thumbData.length > 0);
            // no WeChat on this device: the SDK turns the request down
            assertEquals(false, weChat.get(i)[1]);
        }

        share(detail, R.id.sina_button);
        // The Weibo message is recorded by the screen's share handler; its text joins the
        // community name, the title and the link.
        WeiboMultiMessage weibo = ((BaseActivity) detail).getShareHandler().sharedMessages.get(0);
        assertEquals(url, ((WebpageObject) weibo.mediaObject).actionUrl);
        assertEquals("海贼王社区: 新世界的第一天 (" + url + ")", weibo.textObject.text);

        // Copying the link through the share dialog gives its own toast, unlike the more menu's
        // copy below.
        share(detail, R.id.copy_link_button);
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(url, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制到剪贴板", AppDriver.toast());
    }

    /** Opens the more menu and returns the titles it offers. */
    private static List<String> moreMenu(Activity detail) {
        AppDriver.click(AppDriver.view(detail, R.id.iv_more));
        return AppDriver.texts(shadowOf(AppDriver.app()).getLatestPopupWindow().getContentView());
    }

    /**
     * The title must be in the menu: AppDriver.find returns null otherwise. The text view found is
     * climbed up to the nearest ancestor with a click listener, which is the row the menu answers
     * on.
     */
    private static void chooseInMenu(String title) {
        View row = AppDriver.find(shadowOf(AppDriver.app()).getLatestPopupWindow().getContentView(), title);
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        AppDriver.click(row);
    }

    /**
     * With the Leader role the more menu offers edit, copy link, feature and like boosts; each is
     * used once, then a member without a role sees only copy link.
     */
    @Test
    public void offersEditToTheAuthorAndFeatureAndLikesToStaffOnly() {
        String postId = AppDriver.post(author, "新世界的第一天", "出发", "discuss");
        // The token is stored by hand instead of through AppDriver.home, so the role can be set on
        // the server before the app launches and loads the member.
        MagicTribeApplication.getPreferences().put("session_token",
                AppDriver.signUp("13800138000", AppDriver.PASSWORD, "路飞"));
        TribeServer.get().setRole("13800138000", "Leader");
        Activity detail = Rows.open(AppDriver.next(AppDriver.launch()), postId);

        assertEquals(Arrays.asList("编辑", "复制链接", "加精", "加赞"), moreMenu(detail));
        chooseInMenu("复制链接");
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://community.example:3000/communities/haizeiwang/posts/" + postId,
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("链接已复制", AppDriver.toast());

        moreMenu(detail);
        chooseInMenu("加精");
        ((Spinner) AppDriver.view(detail, R.id.spinner_type)).setSelection(1);
        ((Spinner) AppDriver.view(detail, R.id.spinner_duration)).setSelection(1);
        AppDriver.click(AppDriver.view(detail, R.id.btn_confirm));
        AppDriver.waitUntil(() -> "加精成功".equals(AppDriver.toast()));
        // The featured feed is read as the author to confirm that the server, not only the toast,
        // took the change.
        JsonObject featured = AppDriver.call(author, "GET", "feeds/featured?page=0&count=20&featuredType=Banner,Super,Normal", null)
                .getAsJsonObject().getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals(postId, featured.get("id").getAsString());
        assertEquals("Super", featured.get("displayType").getAsString());

        moreMenu(detail);
        chooseInMenu("加赞");
        ((Spinner) AppDriver.view(detail, R.id.spinner_count)).setSelection(2);
        AppDriver.click(AppDriver.view(detail, R.id.btn_confirm));
        AppDriver.waitUntil(() -> "加赞成功".equals(AppDriver.toast()));
        assertEquals(30, server(author, postId).get("likeCount").getAsInt());

        moreMenu(detail);
        chooseInMenu("编辑");
        // Edit starts the write screen in edit mode; the intent is checked without starting it.
        Intent edit = AppDriver.nextIntent(detail);
        assertEquals("com.prirara.tribe.android.module.writeblog.WriteBlogActivity", edit.getComponent().getClassName());
        assertEquals("edit", edit.getStringExtra("m_type"));

        // a member with no role, on another's post, can only copy the link
        TribeServer.get().setRole("13800138000", "User");
        // Screens are closed so the next home screen starts fresh and loads the member with the
        // new role.
        AppDriver.close();
        String otherPost = AppDriver.post(author, "第二天", "继续", "discuss");
        Activity home = AppDriver.start(new Intent(AppDriver.app(), com.prirara.tribe.android.module.main.MainActivity.class));
        // the home screen loads the member again, with the role it now has
        AppDriver.waitUntil(() -> "User".equals(SessionManager.getCurrentUser().role));
        assertEquals(Arrays.asList("复制链接"), moreMenu(Rows.open(home, otherPost)));
    }

    /**
     * Taps the avatar, author name, link block, first keyword and a link post's summary, and
     * checks each started intent's target and extras.
     */
    @Test
    public void authorLinkAndKeywordTapsGoWhereTheyShould() {
        JsonObject link = Posts.block("link", "http://example.org/page");
        link.addProperty("title", "航海日志");
        String postId = Posts.post(author, "新世界的第一天", Posts.blocks(Posts.block("text", "出发"), link), "草帽");
        Activity home = AppDriver.home("13800138000", "路飞");
        Activity detail = Rows.open(home, postId);
        String authorId = server(author, postId).getAsJsonObject("author").get("id").getAsString();

        AppDriver.click(Rows.row(detail, BlogHeaderItem.class, 0).findViewById(R.id.iv_avatar));
        Intent profile = AppDriver.nextIntent(detail);
        assertTrue(profile.getComponent().getClassName().endsWith("PersonalActivity"));
        assertEquals(authorId, profile.getStringExtra("m_member_id"));
        AppDriver.click(AppDriver.view(detail, R.id.tv_author_name));
        // The author name on the screen leads to the same profile as the avatar.
        assertEquals(authorId, AppDriver.nextIntent(detail).getStringExtra("m_member_id"));

        android.widget.TextView linkText = Rows.row(detail, BlogLinkItem.class, 0).findViewById(R.id.tv_link);
        ((android.text.Spanned) linkText.getText()).getSpans(0, linkText.length(), android.text.style.ClickableSpan.class)[0].onClick(linkText);
        Intent page = AppDriver.nextIntent(detail);
        assertTrue(page.getComponent().getClassName().endsWith("WebViewActivity"));
        assertEquals("http://example.org/page", page.getStringExtra("m_url"));
        assertEquals("航海日志", page.getStringExtra("m_title"));

        RecyclerView keywords = Rows.row(detail, BlogTagItem.class, 0).findViewById(R.id.keyword_list);
        // The first keyword child is the only tag this post has.
        AppDriver.click(keywords.getChildAt(0));
        Intent search = AppDriver.nextIntent(detail);
        assertTrue(search.getComponent().getClassName().endsWith("SearchActivity"));
        assertEquals("草帽", search.getStringExtra("m_keywords"));

        // the summary of a link post opens its link
        JsonObject body = new JsonObject();
        body.addProperty("postType", "Link");
        body.addProperty("title", "好文分享");
        body.addProperty("linkUrl", "http://example.org/story");
        body.addProperty("linkTitle", "一个故事");
        body.addProperty("topicId", "discuss");
        postId = AppDriver.call(author, "POST", "posts", body.toString()).getAsJsonObject().get("id").getAsString();
        Activity linkPost = Rows.open(home, postId);

        View summary = Rows.row(linkPost, com.prirara.tribe.android.module.blogdetail.item.BlogSummaryItem.class, 0);
        assertTrue(AppDriver.texts(summary).contains("http://example.org/story"));
        AppDriver.click(summary);
        page = AppDriver.nextIntent(linkPost);
        assertTrue(page.getComponent().getClassName().endsWith("WebViewActivity"));
        assertEquals("http://example.org/story", page.getStringExtra("m_url"));
        assertEquals("一个故事", page.getStringExtra("m_title"));
    }

    /**
     * Taps an image into the viewer and saves another through its long-press dialog.
     */
    @Test
    public void tapsAnImageIntoTheViewerAndSavesItOnALongPress() {
        String gif = Posts.upload(author, "gif", 0xcc3366);
        String second = Posts.upload(author, "png", 0x22aa66);
        // The middle image is a GIF; it is bound as a placeholder row, not as an image row, so
        // image row 1 is the second PNG.
        String postId = Posts.post(author, "新世界的第一天", Posts.blocks(Posts.block("image", image),
                Posts.block("image", gif), Posts.block("image", second)));
        Activity detail = Rows.open(AppDriver.home("13800138000", "路飞"), postId);

        AppDriver.click(Rows.row(detail, BlogImageItem.class, 1).findViewById(R.id.fl_image));
        Intent viewer = AppDriver.nextIntent(detail);
        assertTrue(viewer.getComponent().getClassName().endsWith("ImagePreviewActivity"));
        // The viewer gets only the two static images, and position 1 points at the one tapped.
        assertEquals(Arrays.asList(image, second), viewer.getStringArrayListExtra("m_image_urls"));
        assertEquals(1, viewer.getIntExtra("m_position", -1));
        assertEquals("娜美", viewer.getStringExtra("m_nick_name"));

        Rows.row(detail, BlogImageItem.class, 0).findViewById(R.id.fl_image).performLongClick();
        AppDriver.run(300);
        // The long press opens a dialog whose save entry is found by its text.
        AppDriver.click(AppDriver.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "保存到手机"));
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        AppDriver.waitUntil(() -> AppDriver.toast() != null && AppDriver.toast().startsWith("图片已保存到"));
        // The toast carries the saved file's path after its prefix; the prefix is cut off to get
        // the file.
        File saved = new File(AppDriver.toast().substring("图片已保存到".length()));
        assertTrue(saved.getPath().startsWith(pictures.getPath()));
        assertTrue(saved.length() > 0);
    }
    /**
     * Auto-play in sight, pause and resume with the screen, full screen and back, release when
     * scrolled away, then tap control on a mobile network and release on destroy.
     */
    @Test
    public void playsTheVideoPausesItWithTheScreenAndReleasesIt() {
        // a phone on a mobile network
        shadowOf((android.net.ConnectivityManager) AppDriver.app().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                        android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_MOBILE, 0, true,
                        android.net.NetworkInfo.State.CONNECTED));
        JsonObject video = Posts.block("video", "http://example.org/v.mp4");
        video.addProperty("thumbnail", image);
        JsonArray blocks = Posts.blocks(Posts.block("text", "出发"), video);
        // Twelve padded text blocks make the post long enough to scroll the video fully out of
        // sight.
        for (int i = 1; i <= 12; i++) {
            blocks.add(Posts.block("text", "第" + i + "段\n\n\n\n\n\n"));
        }
        String postId = Posts.post(author, "航海录像", blocks);
        Activity home = AppDriver.home("13800138000", "路飞");
        ActivityNavigator.blogDetailBuilder(postId).start(home);
        // The screen is built here instead of through AppDriver.start so the test holds its
        // controller to pause, resume and destroy it; AppDriver.close does not know this
        // controller.
        ActivityController<?> screen = Robolectric.buildActivity(BlogDetailActivity.class, AppDriver.nextIntent(home)).setup();
        Activity detail = screen.get();
        AppDriver.waitUntil(() -> Rows.shown(detail));
        GSYBaseVideoPlayer player = Rows.row(detail, BlogVideoItem.class, 0).findViewById(R.id.video_player);
        // in full sight, it plays by itself
        AppDriver.waitUntil(() -> player.getCurrentState() == GSYBaseVideoPlayer.CURRENT_STATE_PLAYING);

        // the screen paused (another app on top) pauses the video, and its return plays it on
        screen.pause();
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_PAUSE, player.getCurrentState());
        screen.resume();
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_PLAYING, player.getCurrentState());

        // full screen and back
        AppDriver.click(player.getFullscreenButton());
        // The full-screen player is expected as the last child added to the content view, a
        // different object from the inline player.
        GSYBaseVideoPlayer full = (GSYBaseVideoPlayer) ((android.view.ViewGroup) detail.findViewById(android.R.id.content))
                .getChildAt(((android.view.ViewGroup) detail.findViewById(android.R.id.content)).getChildCount() - 1);
        assertTrue(full != player);
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_PLAYING, full.getCurrentState());
        // Back leaves full screen only; the screen must not finish, and the inline player keeps
        // playing.
        detail.onBackPressed();
        assertTrue(!detail.isFinishing());
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_PLAYING, player.getCurrentState());

        // scrolled out of sight, it is released
        Rows.list(detail).scrollToPosition(Rows.position(detail, BlogEndItem.class, 0));
        AppDriver.run(300);
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_NORMAL, player.getCurrentState());
        // An empty play tag means the video manager no longer holds this video.
        assertEquals("", GSYVideoManager.instance().getPlayTag());

        // played by a tap (off Wi-Fi, once the member says to go on), paused and played again by
        // taps, it is released when the screen closes
        GSYBaseVideoPlayer again = Rows.row(detail, BlogVideoItem.class, 0).findViewById(R.id.video_player);
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_NORMAL, again.getCurrentState());
        // Off Wi-Fi the first tap asks before playing, and only going on in that dialog starts the
        // video.
        AppDriver.click(again.findViewById(R.id.start));
        Write.tapDialog("继续播放");
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_PLAYING, again.getCurrentState());
        AppDriver.click(again.findViewById(R.id.start));
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_PAUSE, again.getCurrentState());
        AppDriver.click(again.findViewById(R.id.start));
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_PLAYING, again.getCurrentState());
        screen.pause().stop().destroy();
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_NORMAL, again.getCurrentState());
        // Destroying the screen is expected to release the player from the video manager as well.
        assertEquals(null, GSYVideoManager.instance().getPlayer());
    }

    /**
     * The like and collect guides show one after another until tapped, the double-tap hint goes
     * once used, and a later visit shows none of them.
     */
    @Test
    public void showsTheGuidesUntilTheyAreDone() {
        // Same padding as the video test: the post must be taller than the screen for the jump
        // back to the top to be seen.
        JsonArray blocks = Posts.blocks(Posts.block("text", "出发"));
        for (int i = 1; i <= 12; i++) {
            blocks.add(Posts.block("text", "第" + i + "段\n\n\n\n\n\n"));
        }
        String postId = Posts.post(author, "新世界的第一天", blocks);
        Activity home = AppDriver.home("13800138000", "路飞");
        Activity detail = Rows.open(home, postId);
        // The guides appear after the screen opens, so time is let pass before looking for them.
        AppDriver.run(300);
        View decor = detail.getWindow().getDecorView();
        assertTrue(AppDriver.shows(detail, "喜欢这篇帖子就点个赞吧"));
        Write.tap(decor, "喜欢这篇帖子就点个赞吧");
        assertTrue(AppDriver.shows(detail, "喜欢就收藏起来吧"));
        Write.tap(decor, "喜欢就收藏起来吧");
        assertTrue(!AppDriver.shows(detail, "喜欢就收藏起来吧"));

        // a double tap on the title bar goes back to the top, and the hint for it goes
        View hint = AppDriver.view(detail, R.id.double_tap_guide);
        assertEquals(View.VISIBLE, hint.getVisibility());
        // Fetching the end row is expected to move the list away from the top before the double
        // tap.
        Rows.row(detail, Rows.position(detail, BlogEndItem.class, 0));
        View toolbar = AppDriver.view(detail, R.id.toolbar);
        // Two clicks in a row on the toolbar count as the double tap.
        toolbar.performClick();
        toolbar.performClick();
        // The scroll back to the top is given a full second to finish.
        AppDriver.run(1000);
        assertEquals(0, ((LinearLayoutManager) Rows.list(detail).getLayoutManager()).findFirstVisibleItemPosition());
        assertEquals(View.GONE, hint.getVisibility());

        // the next visit shows neither
        detail.finish();
        Activity again = Rows.open(home, postId);
        AppDriver.run(300);
        assertTrue(!AppDriver.shows(again, "喜欢这篇帖子就点个赞吧"));
        assertEquals(View.GONE, AppDriver.view(again, R.id.double_tap_guide).getVisibility());
    }

    /**
     * Likes a reply and writes a new one on the replies screen, then checks that the post screen
     * below it shows the same.
     */
    @Test
    public void theThreadFollowsWhatIsDoneOnTheRepliesScreen() {
        Activity detail = aCommentWithFourReplies();
        AppDriver.click(Rows.row(detail, BlogCommentFoldItem.class, 0).findViewById(R.id.tv_more));
        Activity replies = AppDriver.next(detail);
        AppDriver.waitUntil(() -> Rows.items(replies).size() == 6);

        // a reply liked there is liked here
        AppDriver.click(Rows.row(replies, BlogCommentItem.class, 1).findViewById(R.id.like_button));
        AppDriver.waitUntil(() -> Rows.row(replies, BlogCommentItem.class, 1).findViewById(R.id.like_button).isSelected());
        // No wait on the post screen: by the time the replies screen shows the like, the post
        // screen's row is already expected to be selected.
        assertTrue(Rows.row(detail, BlogCommentItem.class, 1).findViewById(R.id.like_button).isSelected());

        // a reply written there is counted here
        AppDriver.click(AppDriver.view(replies, R.id.error));
        CommentBox.send(replies, "我也来");
        AppDriver.waitUntil(() -> Rows.items(replies).size() == 7);
        // Four replies plus the one just written make five, so the fold row's text has to change
        // to the count of five.
        AppDriver.waitUntil(() -> AppDriver.texts(Rows.row(detail, BlogCommentFoldItem.class, 0)).contains("查看全部5条评论"));
    }
}
