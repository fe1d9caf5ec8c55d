/*
 * Shows all replies in one thread of a blog post as a list, and lets the user like them, reply
 * with text or a picked image, and open images or authors. initEvents binds a multi-type adapter
 * to the presenter's item list, with ReplyClassResolver choosing one of two row binders for each
 * BlogCommentItem. It then registers the activity on the event bus. The bus handlers keep like
 * flags in step and reload when a matching comment is created. An image reply runs storage
 * permission, then the picker with request code 1001, then onActivityResult, which opens the reply
 * dialog with the picked path.
 */
package com.prirara.tribe.android.module.blogdetail;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.huohuashe.haizeiwang.R;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.prirara.tribe.android.databinding.AllReplyActivityBinder;
import com.prirara.tribe.android.model.entity.Blog;
import com.prirara.tribe.android.model.entity.BlogComment;
import com.prirara.tribe.android.module.base.BaseActivity;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.blogdetail.adapter.CommentHeaderAdapterItem;
import com.prirara.tribe.android.module.blogdetail.adapter.CommentReplyHeaderAdapterItem;
import com.prirara.tribe.android.module.blogdetail.adapter.ReplyHeaderAdapter;
import com.prirara.tribe.android.module.blogdetail.event.LikeCommentEvent;
import com.prirara.tribe.android.module.blogdetail.event.UnLikeCommentEvent;
import com.prirara.tribe.android.module.blogdetail.item.BlogCommentItem;
import com.prirara.tribe.android.module.blogdetail.presenter.AllReplyPresenter;
import com.prirara.tribe.android.module.blogdetail.presenter.BlogItemsPresenter;
import com.prirara.tribe.android.module.blogdetail.view2.BlogDetailEventView;
import com.prirara.tribe.android.module.comment.TribeBaseFragment;
import com.prirara.tribe.android.module.writecomment.event.CommentCreatedEvent;
import com.prirara.tribe.android.util.Analytics;
import com.prirara.tribe.android.util.EventBus;
import com.prirara.tribe.android.util.ImageUtils;
import com.prirara.tribe.android.util.dialog.BottomListDialog;
import com.prirara.tribe.android.util.rx.ClickThrottle;
import app.navigation.ActivityNavigator;

import java.util.ArrayList;
import java.util.List;

public class AllReplyActivity extends BaseActivity<AllReplyActivityBinder, BasePresenter>
    implements ReplyHeaderAdapter.ReplyHeaderListener, BlogDetailEventView, BlogDetailView {

  /**
   * newPresenter hands these four values to the presenter as they stand when it runs, so they need
   * to be set before createPresenter is called. blogId also filters incoming bus events and seeds
   * each reply dialog.
   */
  String blogId;
  boolean authorized;
  BlogComment parentComment;
  BlogComment topComment;

  @Override protected BasePresenter createPresenter() {
    return newPresenter();
  }

  /**
   * Shared between initEvents, which fills it from the presenter, and the like and unlike
   * handlers, which scan its items to redraw one row.
   */
  private final me.drakeet.multitype.MultiTypeAdapter adapter = new me.drakeet.multitype.MultiTypeAdapter();

  @Override protected void initView() {
    ActivityNavigator.injectAllReply(this);
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_all_reply;
  }

  protected AllReplyPresenter newPresenter() {
    return new BlogItemsPresenter(blogId, authorized, parentComment, topComment);
  }

  public boolean hasToolbar() {
    return true;
  }

  @Override protected void initEvents() {
    binding.title.rightButton.setVisibility(View.GONE);

    binding.list.setLayoutManager(new LinearLayoutManager(this));

    // Blog rows use one binder, while BlogCommentItem rows have two binders and the class linker
    // picks one per item.
    adapter.register(Blog.class, new ReplyHeaderAdapter(this));
    adapter.register(BlogCommentItem.class)
        .to(new CommentHeaderAdapterItem(this),
            new CommentReplyHeaderAdapterItem(this))
        .withClassLinker(ReplyClassResolver.getInstance());
    // The items come from the presenter, which asks for a full redraw through notifyDataSetChanged
    // below.
    adapter.setItems(((AllReplyPresenter) presenter).getItems());
    binding.list.setAdapter(adapter);

    ClickThrottle.clicks(binding.title.backButton).subscribe(AllReplyRefreshConsumer.create(this));
    ClickThrottle.clicks(binding.error).subscribe(AllReplyDataConsumer.create(this));
    ClickThrottle.clicks(binding.loading).subscribe(AllReplyErrorConsumer.create(this));

    // Registration is what lets the three Subscribe methods below receive comment created, liked
    // and unliked events.
    EventBus.getBus().register(this);
  }

  /**
   * Static entry points take the activity as an argument so small callback objects can reach it.
   * The comment bar and image button calls below record the same COMMENT_BAR_CLICKED event.
   */
  static void onBackClickedCall(AllReplyActivity activity, Object o) throws Exception {
    activity.onBackPressed();
  }

  static void onCommentBarClickedCall(AllReplyActivity activity, Object o) throws Exception {
    activity.showReplyDialog(((AllReplyPresenter) activity.presenter).getParentBlog(), null);
    Analytics.trackEvent("COMMENT_BAR_CLICKED");
  }

  /**
   * The image path asks for permission first and opens the picker next; the reply dialog opens
   * only once onActivityResult returns.
   */
  static void onImageButtonClickedCall(AllReplyActivity activity, Object o) throws Exception {
    activity.requestStoragePermission();
    Analytics.trackEvent("COMMENT_BAR_CLICKED");
  }

  @Override protected void initData() {
    binding.title.titleText.setText(R.string.all_reply);
    ((AllReplyPresenter) presenter).loadBlog(true);
  }

  /**
   * Asks for write and read storage access; the granted flag reaches onPermissionResultCall.
   */
  final void requestStoragePermission() {
    requestPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        .subscribe(AllReplyBooleanConsumer.create(this));
  }

  /**
   * Nothing happens on denial. When granted, it opens a single-image picker with camera and GIF
   * options, started for result with code 1001, the code onActivityResult matches.
   */
  static void onPermissionResultCall(AllReplyActivity activity, Boolean granted) throws Exception {
    if (granted) {
      com.bilibili.boxing.Boxing.of(new com.bilibili.boxing.model.config.BoxingConfig(com.bilibili.boxing.model.config.BoxingConfig.Mode.SINGLE_IMG)
          .withMediaPlaceHolderRes(R.drawable.default_background).needCamera(R.drawable.ic_camera).needGif())
          .withIntent(activity, BoxingActivity.class)
          .start(activity, 1001);
    }
  }

  @Override public void showMember(String memberId) {
    ActivityNavigator.personalBuilder(memberId).start(this);
  }

  @Override public void showLoading() {

  }

  @Override public void showError(String msg) {

  }

  @Override public void showParentComment(BlogComment parent) {
    showReplyDialog(parent, null);
  }

  /**
   * With a null parent the fragment is built without a parent comment. imageUrl is null for a
   * text-only reply and holds the picked path after the image flow.
   */
  private void showReplyDialog(BlogComment parent, String imageUrl) {
    TribeBaseFragment fragment;
    if (parent == null) {
      fragment = ActivityNavigator.tribeBaseFragmentBuilder(blogId)
          .setImagePath(imageUrl)
          .build();
    } else {
      fragment = ActivityNavigator.tribeBaseFragmentBuilder(blogId)
          .setImagePath(imageUrl)
          .setParentComment(parent)
          .build();
    }

    fragment.setCallback(AllReplyReplyListener.create(this));
    fragment.show(getSupportFragmentManager(), TribeBaseFragment.TAG);
  }

  @Override public void showReplies(ArrayList<String> imageUrls, int position, String imageTitle) {
    ActivityNavigator.imagePreviewBuilder(imageUrls, position, imageTitle).start(this);
  }

  @Override public void showPraise(String imageUrl, String imageTitle) {
    new BottomListDialog.Builder(this).setItems(new String[]{getString(R.string.save_to_device)})
        .setItemClickListener(ReplyEventListener.create(this, imageUrl, imageTitle))
        .createAndShow();
  }

  /**
   * The only item is the save option built in showPraise, so index 0 downloads the image and any
   * other index is ignored.
   */
  static void onSaveDialogItemCall(AllReplyActivity activity, String imageUrl, String imageTitle, int which,
      String item) {
    switch (which) {
      case 0:
        ImageUtils.downloadImage(activity, imageUrl, imageTitle);
        break;
      default:
        break;
    }
  }

  @Override public void showSuccess(String msg) {

  }

  @Override public void hideLoading() {

  }

  @Override public void showReplyComment(BlogComment parent) {

  }

  /**
   * Toggles on the current flag: a liked comment is unliked, otherwise it is liked.
   */
  @Override public void likeComment(BlogCommentItem blogComment) {
    if (blogComment.comment.liked) {
      ((AllReplyPresenter) presenter).unlikeItem(blogComment);
    } else {
      ((AllReplyPresenter) presenter).likeItem(blogComment);
    }
  }

  @Override public void showShare(String title, String url) {

  }

  @Override public void showEmpty() {

  }

  /**
   * Reloads only when the new comment belongs to this blog and the presenter reports that it
   * contains the comment's parent. It passes false to loadBlog, where initData passes true.
   */
  @Override @Subscribe public void onNewCommentEvent(CommentCreatedEvent event) {
    final BlogComment comment = event.comment;
    if (TextUtils.equals(comment.blogId, blogId) && ((AllReplyPresenter) presenter).containsParent(comment)) {
      ((AllReplyPresenter) presenter).loadBlog(false);
    }
  }

  /**
   * Finds the first BlogCommentItem whose comment equals the event's, copies the liked flag onto
   * it and redraws that one row. Events for other blogs, or for comments not in the list, change
   * nothing.
   */
  @Override @Subscribe public void onLikeCommentEvent(LikeCommentEvent event) {
    final BlogComment comment = event.comment;
    if (TextUtils.equals(blogId, comment.blogId)) {
      List<?> items = adapter.getItems();
      for (int i = 0; i < items.size(); i++) {
        Object item = items.get(i);
        if (item instanceof BlogCommentItem) {
          if (((BlogCommentItem) item).comment.equals(comment)) {
            ((BlogCommentItem) item).comment.liked = comment.liked;
            adapter.notifyItemChanged(i);
            break;
          }
        }
      }
    }
  }

  /**
   * Uses the same scan and single-row redraw as onLikeCommentEvent and copies the event's liked
   * flag.
   */
  @Override @Subscribe public void onUnLikeCommentEvent(UnLikeCommentEvent event) {
    final BlogComment comment = event.comment;
    if (TextUtils.equals(blogId, comment.blogId)) {
      List<?> items = adapter.getItems();
      for (int i = 0; i < items.size(); i++) {
        Object item = items.get(i);
        if (item instanceof BlogCommentItem) {
          if (((BlogCommentItem) item).comment.equals(comment)) {
            ((BlogCommentItem) item).comment.liked = comment.liked;
            adapter.notifyItemChanged(i);
            break;
          }
        }
      }
    }
  }

  @Override public void notifyDataSetChanged() {
    adapter.notifyDataSetChanged();
  }

  /**
   * Only a successful result with request code 1001 opens the reply dialog, using the first picked
   * path against the parent blog. Other codes pass to the superclass and are otherwise ignored.
   */
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == Activity.RESULT_OK) {
      final String imageUrl = ImageUtils.getFirstPath(com.bilibili.boxing.Boxing.getResult(data));
      switch (requestCode) {
        case 1001:
          showReplyDialog(((AllReplyPresenter) presenter).getParentBlog(), imageUrl);
          break;
        default:
          break;
      }
    }
  }

  /**
   * An authorized session closes this page; otherwise the blog's detail screen is opened for
   * blogId.
   */
  @Override public void onHeaderClick() {
    if (authorized) {
      closePage();
    } else {
      ActivityNavigator.blogDetailBuilder(blogId).start(this);
    }
  }
}
