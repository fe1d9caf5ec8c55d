/*
 * Shows one post as a RecyclerView of typed rows that the presenter builds, drawing each row type
 * through a MultiTypeAdapter registration and fading the toolbar between author and title as the
 * list scrolls. The presenter owns the Blog and the row list. The activity asks it to load with a
 * mode code (0 restore last position, 1 no scroll, 2 top, 3 comments), and the presenter answers
 * through the view callbacks, which rebind the header views, scroll and refresh single rows. Bus
 * events for post updates, new comments and comment likes either reload through the presenter or
 * patch one row in place. The shared video player singleton is paused, resumed and released to
 * follow the lifecycle and scrolling, and a read is reported at most once per load.
 */
package com.prirara.tribe.android.module.blogdetail;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.navigation.ActivityNavigator;

import com.huohuashe.haizeiwang.R;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.databinding.BlogDetailActivityBinder;
import com.prirara.tribe.android.databinding.FeatureDialogBinder;
import com.prirara.tribe.android.databinding.LikeDialogBinder;
import com.prirara.tribe.android.event.ExitAppEvent;
import com.prirara.tribe.android.event.UpdateBlogEvent;
import com.prirara.tribe.android.model.entity.Blog;
import com.prirara.tribe.android.model.entity.BlogComment;
import com.prirara.tribe.android.model.entity.Checkin;
import com.prirara.tribe.android.model.api.FeatureRequest;
import com.prirara.tribe.android.module.base.BaseActivity;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.blogdetail.adapter.BlogKeywordsAdapter;
import com.prirara.tribe.android.module.blogdetail.adapter.BlogLikeAdapter;
import com.prirara.tribe.android.module.blogdetail.adapter.BlogLinkAdapter;
import com.prirara.tribe.android.module.blogdetail.adapter.BlogSeparateAdapter;
import com.prirara.tribe.android.module.blogdetail.adapter.BlogWriteCommentAdapter;
import com.prirara.tribe.android.module.blogdetail.adapter.CommentHeaderAdapterItem;
import com.prirara.tribe.android.module.blogdetail.adapter.CommentMoreAdapterItem;
import com.prirara.tribe.android.module.blogdetail.adapter.CommentReplyHeaderAdapterItem;
import com.prirara.tribe.android.module.blogdetail.adapter.ContentFooterAdapterItem;
import com.prirara.tribe.android.module.blogdetail.adapter.FooterAdapter;
import com.prirara.tribe.android.module.blogdetail.adapter.GifContentAdapterItem;
import com.prirara.tribe.android.module.blogdetail.adapter.HeaderAdapter;
import com.prirara.tribe.android.module.blogdetail.adapter.ImageContentAdapterItem;
import com.prirara.tribe.android.module.blogdetail.adapter.LinkContentAdapter;
import com.prirara.tribe.android.module.blogdetail.adapter.TextContentAdapter;
import com.prirara.tribe.android.module.blogdetail.adapter.VideoContentAdapter;
import com.prirara.tribe.android.module.blogdetail.event.LikeCommentEvent;
import com.prirara.tribe.android.module.blogdetail.event.UnLikeCommentEvent;
import com.prirara.tribe.android.module.blogdetail.item.BlogCommentCountItem;
import com.prirara.tribe.android.module.blogdetail.item.BlogCommentFoldItem;
import com.prirara.tribe.android.module.blogdetail.item.BlogCommentItem;
import com.prirara.tribe.android.module.blogdetail.item.BlogDividerItem;
import com.prirara.tribe.android.module.blogdetail.item.BlogEndItem;
import com.prirara.tribe.android.module.blogdetail.item.BlogFooterItem;
import com.prirara.tribe.android.module.blogdetail.item.BlogHeaderItem;
import com.prirara.tribe.android.module.blogdetail.item.BlogImageItem;
import com.prirara.tribe.android.module.blogdetail.item.BlogImagePlaceholderItem;
import com.prirara.tribe.android.module.blogdetail.item.BlogLinkItem;
import com.prirara.tribe.android.module.blogdetail.item.BlogMetaItem;
import com.prirara.tribe.android.module.blogdetail.item.BlogSummaryItem;
import com.prirara.tribe.android.module.blogdetail.item.BlogTagItem;
import com.prirara.tribe.android.module.blogdetail.item.BlogTextItem;
import com.prirara.tribe.android.module.blogdetail.item.BlogVideoItem;
import com.prirara.tribe.android.module.blogdetail.presenter.BlogDetailPresenter;
import com.prirara.tribe.android.module.blogdetail.presenter.PostDetailPresenter;
import com.prirara.tribe.android.module.blogdetail.view.BlogDetailView;
import com.prirara.tribe.android.module.webview.WebViewActivity;
import com.prirara.tribe.android.module.comment.TribeBaseFragment;
import com.prirara.tribe.android.module.writecomment.event.CommentCreatedEvent;
import com.prirara.tribe.android.ui.widget.MenuPopupWindow;
import com.prirara.tribe.android.util.Analytics;
import com.prirara.tribe.android.util.AppIntents;
import com.prirara.tribe.android.util.AppUtils;
import com.prirara.tribe.android.util.SystemUtils;
import com.prirara.tribe.android.util.EventBus;
import com.prirara.tribe.android.util.ImageUtils;
import com.prirara.tribe.android.util.PopupHelper;
import com.prirara.tribe.android.util.ScreenUtil;
import com.prirara.tribe.android.util.SessionManager;
import com.prirara.tribe.android.util.TaskManager;
import com.prirara.tribe.android.util.animation.ValueTweener;
import com.prirara.tribe.android.util.dialog.BottomListDialog;
import com.prirara.tribe.android.util.dialog.ShareDialog;
import com.prirara.tribe.android.util.glide.ImageLoader;
import com.prirara.tribe.android.util.rx.ClickThrottle;
import com.prirara.tribe.android.util.share.QqShareListener;
import com.prirara.tribe.android.util.share.ShareActionListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import io.reactivex.functions.Consumer;
import me.drakeet.multitype.MultiTypeAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen for a single post; also serves as the callback target for every row adapter, which is why
 * row actions such as sharing, keyword search or opening the author arrive here through
 * view-interface methods.
 */
public class BlogDetailActivity extends BaseActivity implements BlogDetailView, BlogContentListener {

    /**
     * Post id, filled in by ActivityNavigator.injectBlogDetail; it builds the presenter and
     * filters bus events down to this post.
     */
    String blogId;
    /**
     * Chooses the first load mode in initData: true jumps to the comments (mode 3), false restores
     * the last reading position (mode 0).
     */
    boolean fromComment;

    /**
     * Comment whose thread scrollToPosition(3) looks for; null makes it stop at the comment-count
     * row instead.
     */
    BlogComment replyTarget;
    /**
     * Set when the comment sheet reports a posted comment; a following top-level
     * CommentCreatedEvent then reloads with mode 3, and the flag is cleared once a scroll to the
     * comments has run.
     */
    boolean pendingReply;
    /**
     * Set each time the post is bound, cleared by saveViewedState, so trackReadPost runs at most
     * once per load.
     */
    private boolean hasViewed;

    private IUiListener shareListener;
    private final MultiTypeAdapter adapter = new MultiTypeAdapter();
    LinearLayoutManager layoutManager;
    private ValueTweener topBarAnimator;
    private ValueTweener titleAnimator;
    zhy.com.highlight.HighLight guideView;
    /**
     * True while the current post has no cover URL. It starts true so the first applyThemeMode
     * picks the plain palette, and it keeps the top-bar fade from running while no cover is shown.
     */
    private boolean noComments = true;
    //视频旋转转态
    private boolean isLandscape;
    /**
     * Whether the player was running when the screen paused; onResume restarts it only in that
     * case.
     */
    private boolean wasPlayingVideo;

    /**
     * Goes through providePresenter so a subclass can supply a different BlogDetailPresenter.
     */
    @Override protected BasePresenter createPresenter() {
        return providePresenter();
    }

    @Override protected void onResume() {
        super.onResume();
        // The player manager is a process-wide singleton, so the tag check limits this to playback
        // started by this screen's video rows.
        if (VideoContentAdapter.TAG.equals(GSYVideoManager.instance().getPlayTag())) {
            if(wasPlayingVideo){
                GSYVideoManager.onResume();
            }
        }
    }

    @Override protected void onPause() {
        super.onPause();
        if (VideoContentAdapter.TAG.equals(GSYVideoManager.instance().getPlayTag())) {
            // Must be read before GSYVideoManager.onPause, which stops playback, or it would
            // always be false.
            wasPlayingVideo = GSYVideoManager.instance().getMediaPlayer().isPlaying();
            GSYVideoManager.onPause();
        }
    }

    @Override protected void onStop() {
        super.onStop();
        // Leaving for the image preview or the in-app browser keeps the read open; any other stop
        // reports it.
        if(!MagicTribeApplication.isCurrentActivity(ImagePreviewActivity.class) &&
                !MagicTribeApplication.isCurrentActivity(WebViewActivity.class)) {
            saveViewedState();
        }
    }

    /**
     * The first visible row is saved before teardown; scrollToPosition(0) reads it back on the
     * next open of this post.
     */
    @Override protected void onDestroy() {
        ((BlogDetailPresenter) presenter).saveLastViewedPosition(layoutManager.findFirstVisibleItemPosition());
        super.onDestroy();
        // Releases the player only when it belongs to this screen, so playback owned by another
        // screen is left alone.
        if (VideoContentAdapter.TAG.equals(GSYVideoManager.instance().getPlayTag())) {
            GSYVideoPlayer.releaseAllVideos();
        }
    }

    @Override public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int orientation = newConfig.orientation;
        // Any orientation other than landscape, portrait or undefined, counts as not landscape.
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            isLandscape = false;
        } else {
            isLandscape = true;
        }
    }

    @Override public void onBackPressed() {
        // backFromWindowFull returns true when it has just closed a full-screen player; only
        // otherwise does Back leave the screen.
        if (!StandardGSYVideoPlayer.backFromWindowFull(this)) {
            super.onBackPressed();
        }
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_blog_detail;
    }

    @Override protected void initStatusBar() {
        super.initStatusBar();
        // From KitKat the status bar is translucent (see enableTranslucentStatus), so the toolbar
        // is made taller by the status bar height and the guide is pushed down by it; for example
        // a 168 px toolbar under a 72 px bar becomes 240 px.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusBarHeight = ScreenUtil.getStatusBarHeight(getActivityContext());
            ViewGroup.LayoutParams layoutParams = ((BlogDetailActivityBinder) binding).toolbar.getLayoutParams();
            layoutParams.height += statusBarHeight;
            ((BlogDetailActivityBinder) binding).toolbar.setLayoutParams(layoutParams);
            ((BlogDetailActivityBinder) binding).doubleTapGuide.setPadding(0, statusBarHeight, 0, 0);
        }
    }

    /**
     * Wires the list, click handlers, scroll reactions, toolbar animators and the first-read
     * guide; the scroll code and divider callback read the presenter's list by the same positions
     * the adapter uses.
     */
    @Override protected void initEvents() {
        adapter.register(BlogHeaderItem.class, new HeaderAdapter(this));
        adapter.register(BlogSummaryItem.class, new BlogLinkAdapter(this));
        adapter.register(BlogImageItem.class, new ImageContentAdapterItem(this));
        adapter.register(BlogTextItem.class, new TextContentAdapter(this));
        adapter.register(BlogImagePlaceholderItem.class, new GifContentAdapterItem(this));
        adapter.register(BlogLinkItem.class, new LinkContentAdapter(this));
        adapter.register(BlogVideoItem.class, new VideoContentAdapter(this));
        adapter.register(BlogDividerItem.class, new ContentFooterAdapterItem(this));
        adapter.register(BlogFooterItem.class, new BlogSeparateAdapter(this));
        adapter.register(BlogMetaItem.class, new BlogLikeAdapter(this));
        adapter.register(BlogTagItem.class, new BlogKeywordsAdapter(this));
        adapter.register(BlogCommentCountItem.class, new BlogWriteCommentAdapter(this));
        // One row class maps to two layouts: a comment with no replyToUser draws as a plain
        // comment, otherwise as a reply that names its target.
        adapter.register(BlogCommentItem.class)
                .to(new CommentHeaderAdapterItem(this), new CommentReplyHeaderAdapterItem(this))
                .withClassLinker(item -> item.replyToUser == null
                        ? CommentHeaderAdapterItem.class : CommentReplyHeaderAdapterItem.class);
        adapter.register(BlogCommentFoldItem.class, new CommentMoreAdapterItem(this));
        adapter.register(BlogEndItem.class, new FooterAdapter(this));
        adapter.setItems(((BlogDetailPresenter) presenter).getItems());

        layoutManager = new LinearLayoutManager(this);
        ((BlogDetailActivityBinder) binding).recyclerView.addItemDecoration(new com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration(getActivityContext()) {
            final int spacing = ScreenUtil.dpToPx(8);
            @Override public com.yanyusong.y_divideritemdecoration.Y_Divider getDivider(int pos) {
                List<Object> items = ((BlogDetailPresenter) presenter).getItems();
                if (pos < items.size() - 1) {
                    Object item = items.get(pos);
                    Object nextItem = items.get(pos + 1);
                    if (item instanceof BlogImageItem || nextItem instanceof BlogImageItem) {
                        return new com.yanyusong.y_divideritemdecoration.Y_DividerBuilder()
                                .setBottomSideLine(true, 0, spacing, 0, 0)
                                .create();
                    }
                }
                return new com.yanyusong.y_divideritemdecoration.Y_DividerBuilder().create();
            }
        });
        ((BlogDetailActivityBinder) binding).recyclerView.setLayoutManager(layoutManager);
        ((BlogDetailActivityBinder) binding).recyclerView.setAdapter(adapter);

        // ClickThrottle drops rapid repeat taps so a double tap cannot open two dialogs or
        // screens.
        ClickThrottle.clicks(((BlogDetailActivityBinder) binding).ivBack).subscribe(v -> onBackPressed());
        ClickThrottle.clicks(((BlogDetailActivityBinder) binding).ivShare).subscribe(v -> showShareDialog());
        ClickThrottle.clicks(((BlogDetailActivityBinder) binding).ivMore).subscribe(v -> showMoreMenu());

        ClickThrottle.clicks(((BlogDetailActivityBinder) binding).tvComment).subscribe(v -> {
            showParentComment(null);
            Analytics.trackEvent("COMMENT_BAR_CLICKED");
        });
        // 3 is the "locate comments" mode of scrollToPosition, not a row index.
        ClickThrottle.clicks(((BlogDetailActivityBinder) binding).llCommentAction).subscribe(v -> scrollToPosition(3));
        ClickThrottle.clicks(((BlogDetailActivityBinder) binding).llCollectAction).subscribe(v -> toggleCollect());
        ClickThrottle.clicks(((BlogDetailActivityBinder) binding).fabLike)
                .subscribe(v -> toggleLikeWithTrack("LIKE_CLICKED_IN_POST_BOTTOM"));
        // showSuccess opens the author's profile and logs the given string as the analytics event
        // name.
        ClickThrottle.clicks(((BlogDetailActivityBinder) binding).ivAvatar)
                .subscribe(v -> showSuccess("AUTHOR_PROFILE_CLICKED_UPPER"));
        ClickThrottle.clicks(((BlogDetailActivityBinder) binding).tvAuthorName)
                .subscribe(v -> showSuccess("AUTHOR_PROFILE_CLICKED_UPPER"));
        // The double-tap hint shows until the member has double-tapped once.
        if (!MagicTribeApplication.getCache().getBoolean("guide_detail_double_tap", true)) {
            ((BlogDetailActivityBinder) binding).doubleTapGuide.setVisibility(View.GONE);
        }
        // 双击标题栏回到顶部
        ClickThrottle.throttledClicksCount(((BlogDetailActivityBinder) binding).toolbar, 2).subscribe(it -> {
            // A fresh RecyclerView.State is passed because smoothScrollToPosition needs one; the
            // double tap also hides the hint and stores the flag so it stays hidden from then on.
            layoutManager.smoothScrollToPosition(((BlogDetailActivityBinder) binding).recyclerView,
                    new RecyclerView.State(), 0);
            ((BlogDetailActivityBinder) binding).doubleTapGuide.setVisibility(View.GONE);
            MagicTribeApplication.getCache().putBoolean("guide_detail_double_tap", false);
        });

        // Drives the toolbar fades and the floating like button from every scroll event.
        com.jakewharton.rxbinding2.support.v7.widget.RxRecyclerView.scrollEvents(((BlogDetailActivityBinder) binding).recyclerView).subscribe(new Consumer<com.jakewharton.rxbinding2.support.v7.widget.RecyclerViewScrollEvent>() {
            // Scroll distance through the first row after which the toolbar switches from author
            // to title.
            private int headerHeight = AppUtils.getResources().getDimensionPixelOffset(R.dimen.detail_header_height);
            private int scrollUpThreshold = -ScreenUtil.dpToPx(10);
            private int scrollDownThreshold = ScreenUtil.dpToPx(3);

            @Override public void accept(com.jakewharton.rxbinding2.support.v7.widget.RecyclerViewScrollEvent event) throws Exception {
                // The dark top bar only fades when a cover is shown; it shows once row 0 is no
                // longer fully on screen.
                if (!noComments && topBarAnimator != null) {
                    topBarAnimator.setShown(layoutManager.findFirstCompletelyVisibleItemPosition() != 0);
                }

                if (titleAnimator != null) {
                    // The author stays while row 0 is the first visible row and has scrolled up by
                    // no more than headerHeight; with headerHeight 300 px, a top of -200 keeps the
                    // author and -350 switches to the title.
                    titleAnimator.setShown(!(layoutManager.findFirstVisibleItemPosition() <= 0 && -layoutManager.getChildAt(0).getTop() <= headerHeight));
                }

                // dy is negative when scrolling toward the top, so an upward move of more than 10
                // dp shows the like button and a downward move of more than 3 dp may hide it.
                if (event.dy() < scrollUpThreshold) {
                    ((BlogDetailActivityBinder) binding).fabLike.show();
                } else if (event.dy() > scrollDownThreshold) {
                    int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                    // An index of 0 is treated as unknown; otherwise the button hides only once a
                    // row past the post body is on screen.
                    if (0 != ((BlogDetailPresenter) presenter).getPostIndex()
                            && lastVisiblePosition > ((BlogDetailPresenter) presenter).getPostIndex()) {
                        ((BlogDetailActivityBinder) binding).fabLike.hide();
                    }
                }
            }
        });
        ((BlogDetailActivityBinder) binding).recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int firstVisible;
            int lastVisible;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Waiting for idle means the video row is refreshed once per scroll, not on every
                // frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    notifyVisibleHeaderChanged();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisible = layoutManager.findFirstVisibleItemPosition();
                lastVisible = layoutManager.findLastVisibleItemPosition();
                // A negative play position means nothing is playing.
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    int position = GSYVideoManager.instance().getPlayPosition();
                    if (GSYVideoManager.instance().getPlayTag()
                            .equals(VideoContentAdapter.TAG) && (position < firstVisible
                            || position > lastVisible)) {
                        // In landscape the player is full screen, so leaving the inline row does
                        // not stop it; in portrait it is released and the list redrawn so the row
                        // shows its idle state again.
                        if (!isLandscape) {
                            GSYVideoPlayer.releaseAllVideos();
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
        // Applied before the animators exist, using the starting noComments value.
        applyThemeMode();

        // Fades the toolbar to at most 30% black over 600 ms: value 1 gives alpha 255*0.3 = 76,
        // value 0.5 gives 38.
        topBarAnimator = new ValueTweener(((BlogDetailActivityBinder) binding).toolbar, 600) {
            @Override
            protected void onStateChanged(boolean shown) {
                ((BlogDetailActivityBinder) binding).toolbarDivider.setVisibility(shown ? View.VISIBLE : View.INVISIBLE);
            }

            @Override
            protected void onValueChanged(float value) {
                ((BlogDetailActivityBinder) binding).toolbar.setBackgroundColor(Color.argb((int) (255 * 0.3 * value), 0, 0, 0));
            }
        };

        // Cross-fades the author block out and the title in over one 600 ms run.
        titleAnimator = new ValueTweener(((BlogDetailActivityBinder) binding).toolbar, 600) {
            @Override
            protected void onStateChanged(boolean shown) {
                // The title is made visible at alpha 0 first so it fades in instead of appearing
                // at full strength.
                if (shown && ((BlogDetailActivityBinder) binding).tvToolbarTitle.getVisibility() == View.GONE) {
                    ((BlogDetailActivityBinder) binding).tvToolbarTitle.setAlpha(0f);
                    ((BlogDetailActivityBinder) binding).tvToolbarTitle.setVisibility(View.VISIBLE);
                }
            }

            @Override
            protected void onValueChanged(float value) {
                // First half fades the author out, second half fades the title in; at 0.25 the
                // author is at 0.5 and the title hidden, at 0.75 the author is hidden and the
                // title at 0.5.
                if (value < 0.5f) {
                    ((BlogDetailActivityBinder) binding).layoutToolbarAuthor.setAlpha(1 - 2 * value);
                    ((BlogDetailActivityBinder) binding).tvToolbarTitle.setAlpha(0f);
                } else {
                    ((BlogDetailActivityBinder) binding).layoutToolbarAuthor.setAlpha(0f);
                    ((BlogDetailActivityBinder) binding).tvToolbarTitle.setAlpha(2 * value - 1);
                }
            }
        };

        // Guide overlay that highlights the like and collect controls; intercept(false) lets
        // touches reach the views beneath it.
        guideView = new zhy.com.highlight.HighLight(this)
                .enableNext()
                .maskColor(AppUtils.getColor(R.color.color_B2000000))
                .intercept(false)
                .setOnLayoutCallback(() -> {
                    // 首次阅读时提示点赞和收藏
                    if (!MagicTribeApplication.getCache().getBoolean("guide_view_blog")) {
                        // Each highlight places its hint layout by margins computed from the
                        // anchor view's rectangle plus fixed dp offsets.
                        guideView.addHighLight(R.id.like_mask_group, R.layout.layout_guide_blog_like, new zhy.com.highlight.position.OnBaseCallback() {
                            @Override
                            public void getPosition(float anchorX, float anchorY, RectF anchorRect, zhy.com.highlight.HighLight.MarginInfo marginInfo) {
                                marginInfo.rightMargin = anchorRect.width() + anchorX + AppUtils.dpToPx(5.0F);
                                marginInfo.bottomMargin = anchorRect.height() + anchorY - AppUtils.dpToPx(30.0F);
                            }
                        }, new zhy.com.highlight.shape.CircleLightShape(0.0F, 0.0F, AppUtils.dpToPx(5.0F)))
                                .addHighLight(R.id.ll_collect_action, R.layout.layout_guide_blog_collection, new zhy.com.highlight.position.OnBaseCallback() {
                            @Override
                            public void getPosition(float anchorX, float anchorY, RectF anchorRect, zhy.com.highlight.HighLight.MarginInfo marginInfo) {
                                marginInfo.rightMargin = anchorRect.width() + anchorX - anchorRect.width() / 2.0F;
                                marginInfo.bottomMargin = anchorRect.height() + anchorY + AppUtils.dpToPx(10.0F);
                            }
                        }, new zhy.com.highlight.shape.CircleLightShape(AppUtils.dpToPx(10.0F), AppUtils.dpToPx(10.0F), AppUtils.dpToPx(3.0F)));
                        // The flag is written right after showing, so the guide appears on the
                        // first read only.
                        guideView.show();
                        MagicTribeApplication.getCache().putBoolean("guide_view_blog", true);
                    }
                })
                .setClickCallback(() -> {
                });
    }

    /**
     * Tells the first video row that is fully on screen to refresh, passing true as the payload
     * for a partial bind. It stops at that row and does nothing when no row is fully visible (-1)
     * or the range runs past the adapter's items.
     */
    final void notifyVisibleHeaderChanged() {
        int firstPos = layoutManager.findFirstCompletelyVisibleItemPosition();
        int lastPos = layoutManager.findLastCompletelyVisibleItemPosition();
        if (firstPos == -1 || lastPos == -1 || lastPos >= adapter.getItems().size()) {
            return;
        }

        for (int i = firstPos; i <= lastPos; i++) {
            Object item = adapter.getItems().get(i);
            if (item instanceof BlogVideoItem) {
                adapter.notifyItemChanged(i, true);
                return;
            }
        }
    }

    /**
     * Handler for the guide's views: steps to the next highlight while more remain, otherwise
     * removes the overlay.
     */
    public void next(View view) {
        if (guideView.isShowing() && guideView.isNext()) {
            guideView.next();
        } else {
            guideView.remove();
        }
    }

    @Override protected void initData() {
        ((BlogDetailPresenter) presenter).loadBlog(fromComment ? 3 : 0);
        EventBus.getBus().register(this);
        // The Weibo handler is registered with the SDK before any share, and the QQ listener is
        // reused by the share dialog and onActivityResult.
        setShareHandler(new WbShareHandler(this));
        getShareHandler().registerApp();
        shareListener = new QqShareListener();
    }

    /**
     * Enables the translucent status bar that initStatusBar makes room for.
     */
    public boolean enableTranslucentStatus() {
        return true;
    }

    /**
     * Depends on blogId already having been set by injectBlogDetail.
     */
    protected BlogDetailPresenter providePresenter() {
        return new PostDetailPresenter(blogId);
    }

    @Override public void beforeViewBound() {
        // Copies the launch extras (post id, fromComment and others) into the fields before the
        // view is bound.
        ActivityNavigator.injectBlogDetail(this);
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the injected fields so they survive the activity being recreated.
        ActivityNavigator.saveBlogDetailState(this, outState);
    }

    @Override protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        ActivityNavigator.restoreBlogDetailState(this, savedInstanceState);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The QQ SDK reports share results through the activity result, so it must be forwarded
        // for shareListener to hear them.
        Tencent.onActivityResultData(requestCode, resultCode, data, shareListener);
    }

    /**
     * Copies the loaded post into the toolbar and bottom bar. The theme is reapplied, and the
     * cover loaded, only when cover presence changes: a post with a cover turns noComments false,
     * switches to the over-image palette and loads the image once.
     */
    private void bindBlogData() {
        Blog blog = ((BlogDetailPresenter) presenter).getBlog();
        boolean noComments = TextUtils.isEmpty(blog.coverUrl);
        if (noComments != this.noComments) {
            this.noComments = noComments;
            applyThemeMode();
            if (!noComments) {
                ImageLoader.loadImageSimple(((BlogDetailActivityBinder) binding).ivCover, blog.coverUrl);
            }
        }
        // Assumes the loaded post has an author.
        ImageLoader.loadImage(((BlogDetailActivityBinder) binding).ivAvatar, blog.author.avatar);
        ((BlogDetailActivityBinder) binding).tvAuthorName.setText(blog.author.nickname);
        ((BlogDetailActivityBinder) binding).tvCommentCount.setText(getString(R.string.comment_count, blog.commentCount));
        ((BlogDetailActivityBinder) binding).fabLike.setSelected(blog.liked);
        refreshCollectState();
        // Redraws the whole list, since a reload can change any row.
        adapter.notifyDataSetChanged();
    }

    /**
     * Switches the toolbar, divider and bottom bar between the plain palette (no cover) and the
     * light-on-image palette (cover shown).
     */
    private void applyThemeMode() {
        if (noComments) {
            ((BlogDetailActivityBinder) binding).ivCover.setVisibility(View.GONE);
        } else {
            ((BlogDetailActivityBinder) binding).ivCover.setVisibility(View.VISIBLE);
        }

        ((BlogDetailActivityBinder) binding).toolbarPlainBg.setVisibility(noComments ? View.VISIBLE : View.INVISIBLE);
        ((BlogDetailActivityBinder) binding).toolbarDivider.setBackgroundColor(getResources().getColor(noComments ? R.color.color_cccccc : R.color.color_7FFFFFFF));
        ((BlogDetailActivityBinder) binding).toolbarDivider.setVisibility(noComments ? View.VISIBLE : View.INVISIBLE);
        ((BlogDetailActivityBinder) binding).coverPlaceholder.setVisibility(noComments ? View.VISIBLE : View.GONE);

        ((BlogDetailActivityBinder) binding).layoutBottom.setBackgroundColor(getResources().getColor(noComments ? R.color.detail_bottom_layout_bg : R.color.detail_bottom_layout_bg_with_bg));
        ((BlogDetailActivityBinder) binding).tvComment.setBackgroundResource(noComments ? R.drawable.sel_bg_detail_comment : R.drawable.sel_bg_detail_comment_with_bg);
        ((BlogDetailActivityBinder) binding).tvComment.setTextColor(getResources().getColorStateList(noComments ? R.color.sel_text_detail_comment : R.color.sel_text_detail_comment_with_bg));

        // One colour selector serves both bottom labels so they change together.
        ColorStateList colorStateList = AppUtils.getColorStateList(noComments ? R.color.sel_text_detail_bottom : R.color.sel_text_detail_bottom_with_bg);
        ((BlogDetailActivityBinder) binding).tvCommentCount.setTextColor(colorStateList);
        ((BlogDetailActivityBinder) binding).tvCollect.setTextColor(colorStateList);
        ((BlogDetailActivityBinder) binding).ivComment.setImageResource(noComments ? R.drawable.sel_ic_comment : R.drawable.sel_ic_comment_white);
        ((BlogDetailActivityBinder) binding).ivCollect.setImageResource(noComments ? R.drawable.sel_ic_collect : R.drawable.sel_ic_collect_white);
    }

    /**
     * Called after each presenter load. It tracks the read, marks the post viewed, binds the views
     * and scrolls by the load mode. The refresh is posted to run after layout so the visible rows
     * exist.
     */
    @Override public void onCommentUpdated(Blog blog, int position) {
        MagicTribeApplication.getMixpanel().track("READ_POST");// 阅读文章

        hasViewed = true;
        bindBlogData();
        scrollToPosition(position);
        ((BlogDetailActivityBinder) binding).getRoot().post(this::notifyVisibleHeaderChanged);
        // Only a fresh open (mode 0) counts as a read; on every 50th read, for example read 100
        // but not 101, the rating prompt shows unless it was already answered.
        if (position == 0) {
            int count = AppUtils.incrementPostReadCounter();
            if (count > 0 && count % 50 == 0) {
                boolean hasRating = MagicTribeApplication.getCache().getBoolean("have_rating");
                if (!hasRating) PopupHelper.showRateDialog(this);
            }
        }
    }

    // 0: 恢复上次阅读位置; 2: 回到顶部; 3: 定位到评论
    final void scrollToPosition(int position) {
        // Modes other than 0, 2 and 3, such as 1 after a reply, leave the scroll position as it
        // is.
        switch (position) {
            case 0:
                int lastViewed = ((BlogDetailPresenter) presenter).getLastViewedPosition();
                layoutManager.scrollToPositionWithOffset(lastViewed, 0);
                break;
            case 2:
                layoutManager.scrollToPositionWithOffset(0, 0);
                break;
            case 3:
                // A top-level target uses its own id; a reply's parent is looked up in the post.
                // With no target or no parent found, parentId stays empty and the loop stops at
                // the comment-count row.
                String parentId = null;
                if (replyTarget != null) {
                    if (TextUtils.isEmpty(replyTarget.parentId)) {
                        parentId = replyTarget.id;
                    } else {
                        BlogComment parentComment = BlogDetailMapper.findParentComment(((BlogDetailPresenter) presenter).getBlog(), replyTarget);
                        if (parentComment != null) parentId = parentComment.id;
                    }
                }
                // 定位到指定评论
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    Object item = ((BlogDetailPresenter) presenter).getItems().get(i);
                    final int index = i;
                    if (TextUtils.isEmpty(parentId)) {
                        if (item instanceof BlogCommentCountItem) {
                            ((BlogDetailActivityBinder) binding).recyclerView.post(() -> layoutManager.scrollToPositionWithOffset(index, 0));
                            break;
                        }
                    } else {
                        if (item instanceof BlogCommentItem) {
                            if (TextUtils.equals(parentId, ((BlogCommentItem) item).comment.id)) {  // 找到目标
                                ((BlogDetailActivityBinder) binding).recyclerView.post(() -> layoutManager.scrollToPositionWithOffset(index, 0));
                                break;
                            }
                        }
                    }
                }
                // Cleared even when no row matched, so one posted comment leads to at most one
                // jump.
                pendingReply = false;
                break;
        }
    }

    @Override
    public void toggleFollow() {
        // Chooses the call from the cached follow flag; the presenter updates the flag once the
        // request completes.
        if (!((BlogDetailPresenter) presenter).getBlog().author.followed) {
            ((BlogDetailPresenter) presenter).followAuthor();
        } else {
            ((BlogDetailPresenter) presenter).unfollowAuthor();
        }
    }

    /**
     * Opens the full reply list for the given top-level comment of this post.
     */
    @Override public void showReplyComment(BlogComment brl) {
        ActivityNavigator.allReplyBuilder(blogId, true)
                .setParentComment(brl)
                .start(this);
    }

    @Override public void likeComment(BlogCommentItem item) {
        // Picks like or unlike from the row's current flag; the flag itself is changed by the
        // presenter.
        if (item.comment.liked) {
            ((BlogDetailPresenter) presenter).unlikeItem(item);
        } else {
            ((BlogDetailPresenter) presenter).likeItem(item);
        }
    }

    /**
     * Opens the given text and image through the app's link-or-post router.
     */
    @Override public void showShare(String shareText, String shareImage) {
        AppIntents.openLinkOrPost(this, shareText, shareImage, true);
    }

    @Override public void shareBlog() {
        showShareDialog();
    }

    /**
     * The video player's share button reaches the screen through the comment-list callbacks.
     */
    @Override public void showEmpty() {
        // Reached from the video player's share button and opens the same share sheet as the
        // toolbar.
        shareBlog();
    }

    /**
     * A keyword tag reaches the screen through the comment-list callbacks.
     */
    @Override public void showError(String keyword) {
        // Reached from a keyword tag row and runs the keyword search.
        searchKeyword(keyword);
    }

    @Override public void onBlogUpdated(Checkin checkin) {
        // Shows the like-task dialog, then the reward for the returned check-in.
        TaskManager.showLikeTaskDialog(this);
        super.showRewardDialog(checkin);
    }

    /**
     * Mirrors the post's liked flag onto the floating like button after a like or unlike.
     */
    @Override public void refreshLikeState() {
        ((BlogDetailActivityBinder) binding).fabLike.setSelected(((BlogDetailPresenter) presenter).getBlog().liked);
    }

    @Override public void refreshCollectState() {
        // Selected state and label both follow the post's collected flag.
        boolean isCollected = ((BlogDetailPresenter) presenter).getBlog().collected;
        ((BlogDetailActivityBinder) binding).llCollectAction.setSelected(isCollected);
        ((BlogDetailActivityBinder) binding).tvCollect.setText(isCollected ? R.string.already_collect : R.string.collect);
    }

    /**
     * Positions index the presenter's row list, which the adapter was given in initEvents.
     */
    @Override public void notifyItemChanged(int position) {
        adapter.notifyItemChanged(position);
    }

    @Override public void notifyItemInserted(int position) {
        adapter.notifyItemInserted(position);
    }

    @Override public void notifyItemRemoved(int position) {
        adapter.notifyItemRemoved(position);
    }

    /**
     * An edit made elsewhere reloads the post and returns to the top (mode 2).
     */
    @SuppressWarnings("unused")
    @Override
    @Subscribe
    public void onUpdateBlogEvent(UpdateBlogEvent event) {
        ((BlogDetailPresenter) presenter).loadBlog(2);
    }

    /**
     * Home or exit reports the read here.
     */
    @SuppressWarnings("unused")
    @Override
    @Subscribe
    public void onOnHomeKeyPressedEvent(ExitAppEvent event) {
        saveViewedState();
    }

    @SuppressWarnings("unused")
    @Override
    @Subscribe
    public void onOnNewCommentEvent(CommentCreatedEvent event) {
        // Comments on other posts are ignored.
        if (TextUtils.equals(event.comment.blogId, blogId)) {
            // 新发表的是一级评论
            if (pendingReply && TextUtils.isEmpty(event.comment.parentId)) {
                replyTarget = null;
                // 之前有新的评论，重新定位一次位置
                ((BlogDetailPresenter) presenter).loadBlog(3);
            } else {
                pendingReply = false;
                ((BlogDetailPresenter) presenter).loadBlog(1);
            }
        }
    }

    @SuppressWarnings("unused")
    @Override
    @Subscribe
    public void onLikeCommentEvent(LikeCommentEvent event) {
        // Copies the new liked flag onto the first row whose comment equals the event's, then
        // redraws only that row.
        BlogComment likeBlogComment = event.comment;
        if (TextUtils.equals(blogId, likeBlogComment.blogId)) {
            List<?> items = adapter.getItems();
            for (int i = 0; i < items.size(); i++) {
                Object item = items.get(i);
                if (item instanceof BlogCommentItem) {
                    if (((BlogCommentItem) item).comment.equals(likeBlogComment)) {
                        ((BlogCommentItem) item).comment.liked = likeBlogComment.liked;
                        adapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        }
    }

    @SuppressWarnings("unused")
    @Override
    @Subscribe
    public void onUnLikeCommentEvent(UnLikeCommentEvent event) {
        // Same as the like handler: the first matching comment row takes the event's flag and is
        // redrawn.
        BlogComment unLikeBlogComment = event.comment;
        if (TextUtils.equals(blogId, unLikeBlogComment.blogId)) {
            List<?> items = adapter.getItems();
            for (int i = 0; i < items.size(); i++) {
                Object item = items.get(i);
                if (item instanceof BlogCommentItem) {
                    if (((BlogCommentItem) item).comment.equals(unLikeBlogComment)) {
                        ((BlogCommentItem) item).comment.liked = unLikeBlogComment.liked;
                        adapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Builds the overflow menu from the user's role. A Leader may edit any post and the author
     * their own, while Curators and Leaders may also feature a post or add likes. The filter hides
     * items for which it returns false, and anything else is always shown.
     */
    final void showMoreMenu() {
        if (((BlogDetailPresenter) presenter).getBlog() == null) {
            return;
        }
        String role = SessionManager.getCurrentUser().role;
        boolean isMine = TextUtils.equals(((BlogDetailPresenter) presenter).getBlog().author.id, SessionManager.getCurrentUser().id);
        boolean supportEdit = "Leader".equals(role) || isMine;
        boolean supportFeature = "Curator".equals(role) || "Leader".equals(role);

        // The lambda runs per menu item; returning false removes that item from the popup.
        MenuPopupWindow popupWindow = new MenuPopupWindow(this, R.menu.menu_detail_more, itemId -> {
            switch (itemId) {
                case R.id.menu_edit:
                    return supportEdit;
                case R.id.menu_add_featured:
                case R.id.menu_add_likes:
                    return supportFeature;
                default:
                    return true;
            }
        });
        popupWindow.setOnMenuItemClickListener(item -> {
            boolean handled = true;
            switch (item.getItemId()) {
                case R.id.menu_edit:
                    openEditor();
                    break;
                case R.id.menu_copy_link:
                    SystemUtils.copyToClipboard(AppUtils.buildPostUrl(blogId));
                    showToastRes(R.string.link_copied);
                    break;
                case R.id.menu_add_featured:
                    showFeatureDialog();
                    break;
                case R.id.menu_add_likes:
                    showLikeDialog();
                    break;
                default:
                    // Unknown items report unhandled so the popup can treat them as not consumed.
                    handled = false;
                    break;
            }
            return handled;
        });
        // The -20 dp vertical offset lifts the popup to overlap the bottom of the more icon.
        popupWindow.showAsDropDown(((BlogDetailActivityBinder) binding).ivMore, 0, ScreenUtil.dpToPx(-20));
    }

    /**
     * 显示加赞数量选择弹窗
     */
    public void showLikeDialog() {
        // Admin dialog that adds a chosen number of likes to the post.
        final Dialog dialog = new Dialog(this, R.style.Dialog);
        // Only Cancel or Confirm closes the dialog, not a tap outside.
        dialog.setCanceledOnTouchOutside(false);
        LikeDialogBinder dialogBinder = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dialog_like_layout, null, false);
        dialog.setContentView(dialogBinder.getRoot());
        dialog.show();
        dialogBinder.btnCancel
                .setOnClickListener(v -> dialog.dismiss());
        // Spinner position picks the count, so position 2 adds 30; the spinner must offer no more
        // than four entries.
        final int[] likeCounts = new int[] {10, 20, 30, 50};
        dialogBinder.btnConfirm.setOnClickListener(v -> {
            dialog.dismiss();
            int count = likeCounts[dialogBinder.spinnerCount.getSelectedItemPosition()];
            ((BlogDetailPresenter) presenter).likeAdmin(count);
        });
    }

    /**
     * 显示加精弹窗
     */
    public void showFeatureDialog() {
        // Admin dialog that features the post for a number of days with a chosen feature type.
        final Dialog dialog = new Dialog(this, R.style.Dialog);
        dialog.setCanceledOnTouchOutside(false);
        FeatureDialogBinder dialogBinder =
                DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dialog_feature_layout, null, false);
        dialog.setContentView(dialogBinder.getRoot());
        dialog.show();
        dialogBinder.btnCancel
                .setOnClickListener(v -> dialog.dismiss());
        dialogBinder.btnConfirm.setOnClickListener(v -> {
            dialog.dismiss();
            // 加精时长，单位秒
            int duration = (dialogBinder.spinnerDuration.getSelectedItemPosition() + 1) * 24 * 3600;
            int typePosition = dialogBinder.spinnerType.getSelectedItemPosition();
            // Type spinner positions 0, 1 and 2 map to Normal, Super and Banner; any other
            // position would throw.
            String type = (new String[] {"Normal", "Super", "Banner"})[typePosition];
            FeatureRequest request = new FeatureRequest();
            request.type = type;
            request.duration = duration;
            ((BlogDetailPresenter) presenter).featurePost(duration, type);
        });

    }

    /**
     * Opens the editor in edit mode for the loaded post, passing its type and the post itself.
     */
    final void openEditor() {
        ActivityNavigator.writeBlogBuilder("edit", ((BlogDetailPresenter) presenter).getBlog().type)
                .setBlog(((BlogDetailPresenter) presenter).getBlog())
                .start(this);
    }

    /**
     * Reports a read once per load; the flag stays cleared until the next bind sets it again.
     */
    private void saveViewedState() {
        if (hasViewed) {
            ((BlogDetailPresenter) presenter).trackReadPost();
            hasViewed = false;
        }
    }

    /**
     * 分享弹窗
     */
    public void showShareDialog() {
        // Needs a loaded post for its id, title and thumbnail, and does nothing before one
        // arrives.
        if (((BlogDetailPresenter) presenter).getBlog() == null) {
            return;
        }
        // The listener bundles the QQ, WeChat and Weibo handles with the post details that each
        // share target uses.
        ShareDialog shareDialog = new ShareDialog(this);
        //设置分享数据
        shareDialog.setShareData(new ShareActionListener(this, shareListener
                , MagicTribeApplication.getWxApi(),
                ((BlogDetailPresenter) presenter).getBlog().thumbnail, getShareHandler(),
                ((BlogDetailPresenter) presenter).getBlog().id,
                ((BlogDetailPresenter) presenter).getBlog().title),
                ((BlogDetailPresenter) presenter).getBlog().title);
        shareDialog.show();
    }

    /**
     * Opens the profile of the member with the given id.
     */
    @Override public void showMember(String memberId) {
        ActivityNavigator.personalBuilder(memberId).start(this);
    }

    /**
     * Does nothing before a post is loaded; otherwise toggles the like and logs the given event
     * name with the post title.
     */
    public void toggleLikeWithTrack(String eventName) {
        if (((BlogDetailPresenter) presenter).getBlog() != null) {
            if (((BlogDetailPresenter) presenter).getBlog().liked) {
                ((BlogDetailPresenter) presenter).unlikeBlog();
            } else {
                ((BlogDetailPresenter) presenter).likeBlog();
            }
            Map<String, Object> properties = new HashMap<>();
            properties.put("title", ((BlogDetailPresenter) presenter).getBlog().title);
            Analytics.trackEventWithProperties(eventName, properties);
        }
    }

    /**
     * Opens the post's link through the link-or-post router, passing its link title and link.
     */
    @Override public void openAuthorPage() {
        AppIntents.openLinkOrPost(this, ((BlogDetailPresenter) presenter).getBlog().linkTitle,
                ((BlogDetailPresenter) presenter).getBlog().link, true);
    }

    /**
     * Logs the tapped keyword, then opens search with it.
     */
    @Override public void searchKeyword(String keyword) {
        // Track keyword click event
        Map<String, Object> properties = new HashMap<>();
        properties.put("keyword", keyword);
        Analytics.trackEventWithProperties("KEYWORD_CLICKED", properties);
        ActivityNavigator.searchBuilder(keyword).startActivity(this);
    }

    @Override public void showParentComment(BlogComment comment) {
        // A null comment opens the sheet for a new top-level comment; otherwise the sheet replies
        // to that comment.
        TribeBaseFragment fragment;
        if (comment == null) {
            fragment = ActivityNavigator.tribeBaseFragmentBuilder(((BlogDetailPresenter) presenter).getBlog().id).build();
        } else {
            fragment = ActivityNavigator.tribeBaseFragmentBuilder(((BlogDetailPresenter) presenter).getBlog().id).setParentComment(comment).build();
        }

        // Runs when the sheet reports a posted comment: it shows the reward and marks the reply as
        // pending for onOnNewCommentEvent.
        fragment.setCallback(checkin -> {
            showRewardDialog(checkin);
            pendingReply = true;
        });
        fragment.show(getSupportFragmentManager(), TribeBaseFragment.TAG);
    }

    /**
     * Opens the image viewer at the given index of the image list, with the given title.
     */
    @Override public void showReplies(ArrayList<String> list, int position, String title) {
        ActivityNavigator.imagePreviewBuilder(list, position, title).start(this);
    }

    /**
     * Long-press sheet with a single action, save to device, which downloads the given image.
     */
    @Override public void showPraise(String content, String url) {
        new BottomListDialog.Builder(this)
                .setItems(new String[] {getString(R.string.save_to_device)})
                .setItemClickListener((index, text) -> {
                    switch (index) {
                        case 0:
                            ImageUtils.downloadImage(this, content, url);
                            break;
                        default:
                            break;
                    }
                })
                .createAndShow();
    }

    /**
     * Does nothing before a post is loaded; otherwise opens the author's profile and logs the
     * given text as the event name.
     */
    @Override public void showSuccess(String text) {
        if (((BlogDetailPresenter) presenter).getBlog() == null) {
            return;
        }
        ActivityNavigator.personalBuilder(((BlogDetailPresenter) presenter).getBlog().author.id).start(this);
        Analytics.trackEvent(text);
    }

    public void toggleCollect() {
        // Collect and uncollect both need the loaded post's cached flag to choose between them.
        if (((BlogDetailPresenter) presenter).getBlog() == null) {
            return;
        }
        if (!((BlogDetailPresenter) presenter).getBlog().collected) {
            ((BlogDetailPresenter) presenter).collectBlog();
        } else {
            ((BlogDetailPresenter) presenter).uncollectBlog();
        }
    }
}
