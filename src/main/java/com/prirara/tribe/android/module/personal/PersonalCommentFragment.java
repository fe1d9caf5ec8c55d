/*
 * Lists the comments on a member's wall in a RecyclerView and lets the viewer post new ones,
 * optionally with a picked image. The presenter, built from memberId, supplies the item list the
 * adapter shows, so changes flow through presenter calls followed by adapter notifications. Taps
 * on the comment bar and the image button, the refresh stream and event-bus events reach the
 * fragment through small package classes that call back into its package-private entry points. A
 * comment passed in as an argument changes the first load's second argument to 1, and
 * setCommentCount with 1 scrolls to that comment or to its parent.
 */
package com.prirara.tribe.android.module.personal;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import app.navigation.ActivityNavigator;
import com.huohuashe.haizeiwang.R;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.jakewharton.rxbinding2.support.v4.widget.RxSwipeRefreshLayout;
import com.prirara.tribe.android.model.entity.BlogComment;
import com.prirara.tribe.android.databinding.PersonalCommentFragmentBinder;
import com.prirara.tribe.android.module.base.BaseFragment;
import com.prirara.tribe.android.module.blogdetail.BlogDetailMapper;
import com.prirara.tribe.android.module.blogdetail.BlogDetailView;
import com.prirara.tribe.android.module.blogdetail.binder.CommentCallbacks;
import com.prirara.tribe.android.module.blogdetail.adapter.CommentHeaderAdapterItem;
import com.prirara.tribe.android.module.blogdetail.adapter.CommentMoreAdapterItem;
import com.prirara.tribe.android.module.blogdetail.adapter.CommentReplyHeaderAdapterItem;
import com.prirara.tribe.android.module.blogdetail.event.LikeCommentEvent;
import com.prirara.tribe.android.module.blogdetail.event.UnLikeCommentEvent;
import com.prirara.tribe.android.module.blogdetail.item.BlogCommentFoldItem;
import com.prirara.tribe.android.module.blogdetail.item.BlogCommentItem;
import com.prirara.tribe.android.module.personal.presenter.PostListView;
import com.prirara.tribe.android.module.personal.presenter.impl.PostListPresenter;
import com.prirara.tribe.android.module.personal.view.PersonalCommentView;
import com.prirara.tribe.android.module.comment.TribeBaseFragment;
import com.prirara.tribe.android.module.writecomment.event.CommentCreatedEvent;
import com.prirara.tribe.android.util.EventBus;
import com.prirara.tribe.android.util.ImageUtils;
import com.prirara.tribe.android.util.dialog.BottomListDialog;
import com.prirara.tribe.android.util.rx.ClickThrottle;

import java.util.ArrayList;
import java.util.List;

public class PersonalCommentFragment
    extends BaseFragment<PersonalCommentFragmentBinder, PostListView>
    implements CommentCallbacks.Listener, BlogDetailView, PersonalCommentView {
  private final me.drakeet.multitype.MultiTypeAdapter adapter = new me.drakeet.multitype.MultiTypeAdapter();

  /**
   * memberId and comment are package-private so that the arguments reader in this package can set
   * them.
   */
  String memberId;

  BlogComment comment;

  /**
   * Kept as a field so that ScrollToPositionRunnable can scroll to a row with an offset after a
   * post.
   */
  LinearLayoutManager layoutManager;

  @Override
  protected PostListView createPresenter() {
    return buildPresenter();
  }

  @Override
  protected void initViews() {
    ActivityNavigator.injectPersonalList(this);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_personal_comment;
  }

  /**
   * Reads memberId at call time, so a presenter created before the field is set receives null.
   */
  protected PostListView buildPresenter() {
    return new PostListPresenter(memberId);
  }

  @Override
  protected void bindEvents() {
    // The pull gesture is switched off; the refreshing indicator is still driven by showProgress
    // and hideProgress.
    binding.swipeRefreshLayout.setEnabled(false);
    layoutManager = new LinearLayoutManager(getActivityContext());
    binding.recyclerView.setLayoutManager(layoutManager);
    // One item class with two renderers: CommentTypeSelector picks the header or the reply header
    // for each comment.
    adapter.register(BlogCommentItem.class)
        .to(new CommentHeaderAdapterItem(this), new CommentReplyHeaderAdapterItem(this))
        .withClassLinker(CommentTypeSelector.getInstance());
    adapter.register(BlogCommentFoldItem.class, new CommentMoreAdapterItem(this));
    adapter.setItems(presenter.getItems());
    binding.recyclerView.setAdapter(adapter);
    ClickThrottle.clicks(binding.commentBar)
        .subscribe(CommentBarClickConsumer.create(this));
    ClickThrottle.clicks(binding.commentImageButton)
        .subscribe(StorageClickConsumer.create(this));
    // Bound until destroy so that this subscription ends together with the fragment.
    RxSwipeRefreshLayout.refreshes(binding.swipeRefreshLayout)
        .compose(bindUntilDestroy())
        .subscribe(RefreshCommentsConsumer.create(this));
    // Registration is needed for the @Subscribe handlers below to receive comment and like events.
    EventBus.getBus().register(this);
  }

  @Override
  protected void onViewReady() {
    // The second argument is 1 only when a target comment was passed in, and 0 otherwise.
    presenter.loadWall(true, comment != null ? 1 : 0);
  }

  @Override
  public void likeComment(BlogCommentItem item) {
    // Toggles according to the comment's current liked flag.
    if (item.comment.liked) {
      presenter.unlike(item);
    } else {
      presenter.like(item);
    }
  }

  @Override
  public void showParentComment(BlogComment comment) {
    showCommentDialog(comment, null);
  }

  @Override
  public void showReplyComment(BlogComment comment) {
    // Without a loaded user there is no id to open the reply screen with, so the tap is ignored.
    if (presenter.getUser() != null) {
      ActivityNavigator.allReplyBuilder(presenter.getUser().id, true)
          .setParentComment(comment)
          .start(getActivityContext());
    }
  }

  @Override
  public void showReplies(ArrayList<String> paths, int position, String title) {
    ActivityNavigator.imagePreviewBuilder(paths, position, title)
        .start(getActivityContext());
  }

  @Override
  public void showPraise(String path, String name) {
    // A single-option sheet: option 0 saves the image at path under name.
    new BottomListDialog.Builder(getActivityContext())
        .setItems(new String[]{getString(R.string.save_to_device)})
        .setItemClickListener(SaveImageOptionCallback.create(this, path, name))
        .createAndShow();
  }

  @Override
  public void showEmpty() {

  }

  @Override
  public void onPageEmpty() {

  }

  @Override
  public void showShare(String title, String content) {

  }

  /*
    Event receivers
   */
  @Override
  @Subscribe
  public void onNewCommentEvent(CommentCreatedEvent event) {
    // Events are ignored until the presenter has a user, because every check below compares
    // against that user's id.
    if (presenter.getUser() == null) {
      return;
    }

    BlogComment c = event.comment;

    // Reloads, without the first-load flag, only for comments on this member's wall that the
    // presenter counts as own posts.
    if (TextUtils.equals(c.blogId, presenter.getUser().id)) {
      if (presenter.isOwnPost(c)) {
        presenter.loadWall(false, 0);
      }
    }
  }

  @Override
  @Subscribe
  public void onLikeCommentEvent(LikeCommentEvent event) {
    if (presenter.getUser() == null) {
      return;
    }

    BlogComment comment = event.comment;

    // Matches the row by BlogComment equality, copies only the liked flag, redraws that single row
    // and stops at the first match; when nothing matches, nothing changes.
    if (TextUtils.equals(presenter.getUser().id, comment.blogId)) {
      final List<?> items = adapter.getItems();
      for (int i = 0; i < items.size(); i++) {
        final Object item = items.get(i);
        if (item instanceof BlogCommentItem &&
            ((BlogCommentItem) item).comment.equals(comment)) {
          ((BlogCommentItem) item).comment.liked = comment.liked;
          adapter.notifyItemChanged(i);
          break;
        }
      }
    }
  }

  @Override
  @Subscribe
  public void onUnLikeCommentEvent(UnLikeCommentEvent event) {
    if (presenter.getUser() == null) {
      return;
    }

    BlogComment comment = event.comment;

    // Same row update as for likes; the event's liked value is copied, so the flag comes from the
    // event rather than being forced to false.
    if (TextUtils.equals(presenter.getUser().id, comment.blogId)) {
      final List<?> items = adapter.getItems();
      for (int i = 0; i < items.size(); i++) {
        final Object item = items.get(i);
        if (item instanceof BlogCommentItem &&
            ((BlogCommentItem) item).comment.equals(comment)) {
          ((BlogCommentItem) item).comment.liked = comment.liked;
          adapter.notifyItemChanged(i);
          break;
        }
      }
    }
  }

  @Override
  public void setCommentCount(int count) {
    // The whole list is redrawn first; only count 1 adds scrolling, and every other count stops
    // here.
    adapter.notifyDataSetChanged();
    switch (count) {
      case 1:
        String targetId = null;

        if (comment != null) {
          // A top-level comment is its own target; for a reply, the target is the parent found
          // through BlogDetailMapper, and if no parent is found the target stays null and no
          // scroll happens.
          if (TextUtils.isEmpty(comment.parentId)) {
            targetId = comment.id;
          } else {
            final BlogComment parent = BlogDetailMapper.findParentComment(presenter.getUser(), comment);
            if (parent != null) {
              targetId = parent.id;
            }
          }
        }

        if (!TextUtils.isEmpty(targetId)) {
          // Example: a target id found at index 3 posts a scroll to position 3; posting defers the
          // scroll until after the current notify pass.
          for (int i = 0; i < adapter.getItemCount(); i++) {
            final Object item = presenter.getItems().get(i);
            if (item instanceof BlogCommentItem &&
                TextUtils.equals(targetId, ((BlogCommentItem) item).comment.id)) {
              binding.recyclerView.post(ScrollToPositionRunnable.create(this, i));
              break;
            }
          }
        }
        break;
    }
  }

  @Override
  public void showProgress() {
    // Posted so that setRefreshing runs from the layout's message queue, after work already queued
    // there.
    binding.swipeRefreshLayout.post(ShowRefreshRunnable.create(this));
  }

  @Override
  public void hideProgress() {
    binding.swipeRefreshLayout.post(StopRefreshRunnable.create(this));
  }

  private void showCommentDialog(BlogComment comment, String imagePath) {
    if (presenter.getUser() == null) {
      return;
    }

    TribeBaseFragment fragment;

    // Both branches open the dialog for this member's wall with the image path and the
    // personal-comment flag; a non-null comment also adds a parent, which makes the new comment a
    // reply.
    if (comment == null) {
      fragment = ActivityNavigator.tribeBaseFragmentBuilder(presenter.getUser().id)
          .setImagePath(imagePath)
          .setFromPersonalComment(true)
          .build();
    } else {
      fragment = ActivityNavigator.tribeBaseFragmentBuilder(presenter.getUser().id)
          .setImagePath(imagePath)
          .setParentComment(comment)
          .setFromPersonalComment(true)
          .build();
    }

    // ReplyCallback passes a saved comment's Checkin on to showRewardDialog.
    fragment.setCallback(ReplyCallback.create(this));
    fragment.show(getFragmentManager(), TribeBaseFragment.TAG);
  }

  // Entry points for the listener and runnable classes of this package
  void showNewCommentDialog() {
    showCommentDialog(null, null);
  }

  void refreshComments() {
    presenter.loadWall(false, 0);
  }

  void startRefreshing() {
    binding.swipeRefreshLayout.setRefreshing(true);
  }

  void stopRefreshing() {
    binding.swipeRefreshLayout.setRefreshing(false);
  }

  public void setBottomPadding(int padding) {
    // binding is null before the view is created, so padding set at that point is dropped.
    if (binding != null) {
      binding.contentLayout.setPadding(0, 0, 0, padding);
    }
  }

  /*
    Activity result
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Cancelled picks are ignored; imagePath is the first selected path, and 1001 is the code that
    // ImagePickerPermissionConsumer starts the picker with.
    if (resultCode == Activity.RESULT_OK) {
      String imagePath = ImageUtils.getFirstPath(com.bilibili.boxing.Boxing.getResult(data));
      switch (requestCode) {
        case 1001:
          showCommentDialog(null, imagePath);
          break;
      }
    }
  }

  final void requestStoragePermission() {
    // Both storage permissions are requested together, and the single Boolean result goes to
    // ImagePickerPermissionConsumer.
    requestPermissions(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    ).subscribe(ImagePickerPermissionConsumer.create(this));
  }

  @Override
  public void showMember(String memberId) {
    ActivityNavigator.personalBuilder(memberId).start(getActivityContext());
  }

  @Override
  public void showLoading() {

  }

  @Override
  public void showError(String message) {

  }

  @Override
  public void showSuccess(String message) {

  }

  @Override
  public void hideLoading() {

  }
}
