package com.prirara.tribe.android.module.feed;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.huohuashe.haizeiwang.R;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.databinding.FeedFragmentBinder;
import com.prirara.tribe.android.event.DoubleTapEvent;
import com.prirara.tribe.android.event.HomeTitleClickEvent;
import com.prirara.tribe.android.event.LikeEvent;
import com.prirara.tribe.android.event.UnLikeEvent;
import com.prirara.tribe.android.event.UpdateBlogEvent;
import com.prirara.tribe.android.model.entity.Blog;
import com.prirara.tribe.android.model.entity.Checkin;
import com.prirara.tribe.android.model.entity.SectionHeader;
import com.prirara.tribe.android.module.base.BaseActivity;
import com.prirara.tribe.android.module.base.BaseFragment;
import com.prirara.tribe.android.module.feed.decoration.FeedItemDecoration;
import com.prirara.tribe.android.module.feed.item.BaseFeedItem;
import com.prirara.tribe.android.module.feed.item.FeedAdapter;
import com.prirara.tribe.android.module.feed.presenter.FeedPresenter;
import com.prirara.tribe.android.module.feed.presenter2.FeedPresenterImpl;
import com.prirara.tribe.android.module.feed.view.FeedView;
import com.prirara.tribe.android.util.AppIntents;
import com.prirara.tribe.android.util.AppUtils;
import com.prirara.tribe.android.util.EventBus;
import com.prirara.tribe.android.util.SessionManager;
import com.prirara.tribe.android.util.dialog.ShareDialog;
import com.prirara.tribe.android.util.scroll.EndlessLinearScrollListener;
import com.prirara.tribe.android.util.share.ShareActionListener;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.sina.weibo.sdk.share.WbShareHandler;

import java.util.List;

import app.navigation.ActivityNavigator;

/**
 * One feed: the posts of a FeedType, paged as the list nears its end, refreshed by a pull. Its
 * arguments (type, topic, keywords, member) come from FeedFragmentBundler. The home screen holds
 * four of them; FeedActivity and SearchActivity hold one each.
 */
public class FeedFragment extends BaseFragment<FeedFragmentBinder, FeedPresenter>
    implements FeedView, BaseFeedItem.FeedItemListener {

  FeedType mType;
  String mTopicId;
  String mKeywords;
  String mMemberId;

  private FeedAdapter adapter;
  private FeedCallback feedCallback;

  @Override protected int getLayoutId() {
    return R.layout.fragment_feed;
  }

  /**
   * The featured feed lays its section cards out in two columns; every other item takes a row.
   */
  @Override protected void initViews() {
    // The arguments are read here, so this comes before the mType check below that picks the
    // layout.
    ActivityNavigator.injectFeedFragment(this);
    adapter = new FeedAdapter(this);
    final LinearLayoutManager layoutManager;
    if (mType == FeedType.FEATURED) {
      GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
      gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
        @Override public int getSpanSize(int position) {
          // A section card takes one of the two spans, so two of them share a row. Any other item
          // takes both. The adapter's list is read at layout time, so the position must index into
          // it.
          return adapter.getItems().get(position) instanceof SectionHeader ? 1 : 2;
        }
      });
      layoutManager = gridLayoutManager;
    } else {
      layoutManager = new LinearLayoutManager(getActivity());
    }
    binding.recyclerView.setLayoutManager(layoutManager);
    binding.recyclerView.addItemDecoration(new FeedItemDecoration(getActivity(), mType,
        AppUtils.getDimension(R.dimen.feed_divider_height), adapter));
    binding.recyclerView.setAdapter(adapter);
    binding.recyclerView.addOnScrollListener(new EndlessLinearScrollListener(layoutManager) {
      @Override public void onLoadMore(int currentPage) {
        // Paging stops once the presenter reports no more pages. Before the presenter exists, a
        // scroll to the end does nothing.
        if (presenter != null && presenter.hasMore()) {
          load();
        }
      }
    });
    binding.refreshLayout.setColorSchemeColors(SessionManager.getThemeColor());
    binding.refreshLayout.setOnRefreshListener(this::refresh);
  }

  @Override protected FeedPresenter createPresenter() {
    return new FeedPresenterImpl(mType);
  }

  @Override protected void bindEvents() {
    // The adapter shows the presenter's own list. The presenter changes it, and this fragment only
    // sends the matching notify calls in onItemsLoaded.
    adapter.setItems(presenter.getDisposables());
    // The @Subscribe methods below get events only after this registration.
    EventBus.getBus().register(this);
  }

  /**
   * Runs once the view exists, also after a recreation: a topic or keywords changed since the
   * arguments were given come back from the saved state before the first page loads.
   */
  @Override public void onViewStateRestored(Bundle savedInstanceState) {
    super.onViewStateRestored(savedInstanceState);
    ActivityNavigator.restoreFeedFragmentState(this, savedInstanceState);
    reload();
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    ActivityNavigator.saveFeedFragmentState(this, outState);
  }

  /**
   * Asks the presenter for the next page of this feed. A search waits for its keywords; the
   * member feeds (a member's posts, and the current user's blogs or links) default to the current
   * user.
   */
  private void load() {
    switch (mType) {
      case FEATURED:
        presenter.loadFeatured();
        break;
      case NEW:
        presenter.loadLatest();
        break;
      case ATTENTION:
        presenter.loadFollowing();
        break;
      case TOPIC_BLOG:
        presenter.loadTopic(mTopicId);
        break;
      case COLLECT:
        presenter.loadCollections();
        break;
      case SEARCH:
        // A search with empty keywords loads nothing, and the list keeps what it shows.
        if (!TextUtils.isEmpty(mKeywords)) {
          presenter.search(mKeywords);
        }
        break;
      default:
        presenter.loadMember(TextUtils.isEmpty(mMemberId)
            ? SessionManager.getCurrentUser().id : mMemberId);
        break;
    }
  }

  /**
   * Loads the first page again; the list is replaced when it arrives.
   */
  public void reload() {
    // Before createPresenter has run, a reload does nothing.
    if (presenter != null) {
      // The page is reset before loading, so the request fetches the first page.
      presenter.resetPage();
      load();
    }
  }

  /**
   * A pull goes through the callback when one is set (which reloads this feed and tells the
   * host), else it reloads.
   */
  private void refresh() {
    if (feedCallback != null) {
      feedCallback.refreshFeed();
    } else {
      reload();
    }
  }

  public void setFeedCallback(FeedCallback feedCallback) {
    this.feedCallback = feedCallback;
  }

  /**
   * Shows another topic's posts (the topic page of the home screen).
   */
  public void updateTopic(String topicId) {
    mTopicId = topicId;
    reload();
  }

  /**
   * Shows the results for other keywords (SearchActivity).
   */
  public void search(String keywords) {
    mKeywords = keywords;
    reload();
  }

  /**
   * Brings the first posts into view, so one can be picked for the like task.
   */
  public void startLikeTask() {
    if (binding != null) {
      binding.recyclerView.scrollToPosition(0);
    }
  }

  public boolean isListAtTop() {
    // A missing view counts as at the top. A value of -1 asks whether the list can still scroll
    // up.
    return binding == null || !binding.recyclerView.canScrollVertically(-1);
  }

  /**
   * Back leaves a video's full screen first.
   */
  public boolean handleBackPressed() {
    // This answers false when the fragment is detached or no video is full screen, so the host
    // handles Back.
    return getActivity() != null && GSYVideoPlayer.backFromWindowFull(getActivity());
  }

  private void scrollToTopAndRefresh() {
    // Every feed on the home screen hears the bus events, so only the one the user sees scrolls
    // and refreshes.
    if (binding != null && getUserVisibleHint() && isVisible()) {
      binding.recyclerView.scrollToPosition(0);
      // Setting the indicator from code does not fire the refresh listener, so refresh() is called
      // on the next line.
      binding.refreshLayout.setRefreshing(true);
      refresh();
    }
  }

  // ---------------------------------------------------------------- FeedView

  /**
   * The feed shows its loading in the pull-to-refresh indicator rather than in a dialog.
   */
  @Override public void showLoading() {
    showProgress();
  }

  @Override public void hideLoading() {
    hideProgress();
  }

  @Override public void showProgress() {
    if (binding != null) {
      binding.refreshLayout.setRefreshing(true);
    }
  }

  @Override public void hideProgress() {
    if (binding != null) {
      binding.refreshLayout.setRefreshing(false);
    }
  }

  @Override public void showEmptyState() {
    hideProgress();
    if (binding != null) {
      binding.emptyView.setVisibility(adapter.getItems().isEmpty() ? View.VISIBLE : View.GONE);
    }
  }

  @Override public void onItemsLoaded(boolean isFirst, int position, int count) {
    hideProgress();
    // The first page replaces the whole list. A later page was appended at position, with count
    // items.
    if (isFirst) {
      adapter.notifyDataSetChanged();
    } else {
      adapter.notifyItemRangeInserted(position, count);
    }
    binding.emptyView.setVisibility(adapter.getItems().isEmpty() ? View.VISIBLE : View.GONE);
  }

  /**
   * The reward is shown and the other screens hear of the like (the home screen's like task, the
   * other feeds).
   */
  @Override public void onLiked(Checkin checkin, int position) {
    adapter.notifyItemChanged(position);
    showRewardDialog(checkin);
    Object item = adapter.getItems().get(position);
    // A featured section card carries its post in SectionHeader.blog. Any other item here must be
    // a Blog, or the cast fails.
    Blog blog = item instanceof SectionHeader ? ((SectionHeader) item).blog : (Blog) item;
    // This fragment hears its own LikeEvent too. updateBlog then skips the very instance that was
    // liked.
    EventBus.getBus().post(new LikeEvent(blog));
  }

  @Override public void notifyItemChanged(int position) {
    adapter.notifyItemChanged(position);
  }

  @Subscribe @Override public void onDoubleTapMainViewEvent(DoubleTapEvent event) {
    scrollToTopAndRefresh();
  }

  /**
   * A tap on the home screen's title takes the shown feed back to its top.
   */
  @Subscribe public void onHomeTitleClickEvent(HomeTitleClickEvent event) {
    scrollToTopAndRefresh();
  }

  @Subscribe @Override public void onLikeEvent(LikeEvent event) {
    updateBlog(event.post, true);
  }

  @Subscribe @Override public void onUnLikeBlogEvent(UnLikeEvent event) {
    updateBlog(event.post, false);
  }

  @Subscribe @Override public void onUpdateBlogEvent(UpdateBlogEvent event) {
    List<Object> items = adapter.getItems();
    for (int i = 0; i < items.size(); i++) {
      // Only plain Blog items are replaced, every one with the same id. The new post takes the old
      // one's displayType so the row keeps its layout.
      if (items.get(i) instanceof Blog && TextUtils.equals(((Blog) items.get(i)).id, event.post.id)) {
        event.post.displayType = ((Blog) items.get(i)).displayType;
        items.set(i, event.post);
        adapter.notifyItemChanged(i);
      }
    }
  }

  /**
   * Copies the like state of a post changed elsewhere onto the same post in this feed.
   */
  private void updateBlog(Blog post, boolean liked) {
    if (post == null || adapter == null) {
      return;
    }
    List<Object> items = adapter.getItems();
    for (int i = 0; i < items.size(); i++) {
      Object item = items.get(i);
      Blog blog = item instanceof SectionHeader ? ((SectionHeader) item).blog
          : item instanceof Blog ? (Blog) item : null;
      // The instance that raised the event already holds the new state. Every other copy with the
      // same id in this list is updated.
      if (blog != null && blog != post && TextUtils.equals(blog.id, post.id)) {
        blog.liked = liked;
        blog.likeCount = post.likeCount;
        adapter.notifyItemChanged(i);
      }
    }
  }

  // ---------------------------------------------------------------- FeedItemListener

  @Override public void onItemClick(int position, Blog blog) {
    onItemDetail(blog);
  }

  @Override public void onItemLike(int position, Blog blog) {
    // The current like state decides the request, so a second tap undoes the first.
    if (blog.liked) {
      presenter.unlikeItem(blog, position);
    } else {
      presenter.likeItem(blog, position);
    }
  }

  @Override public void onUserClick(String uid) {
    ActivityNavigator.personalBuilder(uid).start(getActivity());
  }

  @Override public void onItemDetail(Blog blog) {
    ActivityNavigator.blogDetailBuilder(blog.id).start(getActivity());
  }

  @Override public void onItemShare(Blog blog) {
    BaseActivity activity = (BaseActivity) getActivity();
    // The share handler is made and registered once per activity. Later shares reuse it.
    if (activity.getShareHandler() == null) {
      activity.setShareHandler(new WbShareHandler(activity));
      activity.getShareHandler().registerApp();
    }
    ShareDialog shareDialog = new ShareDialog(activity);
    shareDialog.setShareData(new ShareActionListener(activity, null,
        MagicTribeApplication.getWxApi(), blog.thumbnail, activity.getShareHandler(), blog.id,
        blog.title), blog.title);
    shareDialog.show();
  }

  @Override public void onItemComment(Blog blog) {
    ActivityNavigator.blogDetailBuilder(blog.id).withFromComment(true).start(getActivity());
  }

  /**
   * The link label opens the post's link.
   */
  @Override public void onItemDislike(Blog blog) {
    AppIntents.openLinkOrPost(getActivity(), blog.linkTitle, blog.link, true);
  }
}
