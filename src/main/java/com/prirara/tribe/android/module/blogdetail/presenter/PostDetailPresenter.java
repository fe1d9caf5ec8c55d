/*
 * Presenter for the post detail screen. loadBlog fetches the post, and PostLoadConsumer stores it
 * in blog, rebuilds items and records position before the result reaches the view. Each action
 * follows one pattern: an API call, a doOnNext step that changes the model, then a subscriber that
 * updates the view or posts a bus event. Because doOnNext runs first, the view and event listeners
 * always see the new state. Static helpers such as markBlogLiked and afterBlogLiked keep the model
 * change separate from the view update that follows it.
 */
package com.prirara.tribe.android.module.blogdetail.presenter;

import android.text.TextUtils;

import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.event.LikeEvent;
import com.prirara.tribe.android.event.UnLikeEvent;
import com.prirara.tribe.android.model.entity.Blog;
import com.prirara.tribe.android.model.entity.Checkin;
import com.prirara.tribe.android.model.entity.Like;
import com.prirara.tribe.android.model.entity.Person;
import com.prirara.tribe.android.model.api.AdminLikeRequest;
import com.prirara.tribe.android.model.api.FeatureRequest;
import com.prirara.tribe.android.module.base.presenter.impl.BasePresenter;
import com.prirara.tribe.android.module.blogdetail.BlogDetailMapper;
import com.prirara.tribe.android.module.blogdetail.event.LikeCommentEvent;
import com.prirara.tribe.android.module.blogdetail.event.UnLikeCommentEvent;
import com.prirara.tribe.android.module.blogdetail.item.BlogFooterItem;
import com.prirara.tribe.android.module.blogdetail.item.BlogCommentItem;
import com.prirara.tribe.android.module.blogdetail.item.BlogMetaItem;
import com.prirara.tribe.android.module.blogdetail.view.BlogDetailView;
import com.prirara.tribe.android.util.Analytics;
import com.prirara.tribe.android.util.EventBus;
import com.prirara.tribe.android.util.SessionManager;
import com.prirara.tribe.android.util.rx.RxTransformers;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.Items;
import retrofit2.Response;

public class PostDetailPresenter extends BasePresenter<BlogDetailView> implements BlogDetailPresenter {

    /**
     * Used for every API call and for the prefix check in getLastViewedPosition; saving uses
     * blog.id instead.
     */
    private final String blogId;

    /**
     * Shared with the view through getItems. PostLoadConsumer refills it, and the like, unlike and
     * follow steps patch single entries in place.
     */
    final Items items;

    /**
     * Null until the first load emits and PostLoadConsumer sets it.
     */
    Blog blog;

    /**
     * Index of the comment-count item found during load, or -1 when none matches; returned by
     * getPostIndex.
     */
    int position;

    public PostDetailPresenter(String blogId) {
        this.items = new Items();

        this.blogId = blogId;
    }

    @Override
    public Blog getBlog() {
        return blog;
    }

    @Override
    public List<Object> getItems() {
        return items;
    }

    @Override
    public void loadBlog(int position) {
        // The position argument is not stored in the position field; it goes only to
        // IndexedResultConsumer with the result.
        apiClient.getBlog(blogId)
                .doOnNext(PostLoadConsumer.create(this))
                .compose(bindUntilDestroy())
                .compose(RxTransformers.withProgress(view))
                .subscribe(IndexedResultConsumer.create(this, position));
    }

    /**
     * Forwards the loaded post and the caller's position to the view's onCommentUpdated.
     */
    static void showLoadedBlog(PostDetailPresenter presenter, int position, Blog blog) throws Exception {
        presenter.view.onCommentUpdated(blog, position);
    }

    @Override
    public void likeBlog() {
        apiClient.likePost(blogId)
                .doOnNext(CommentResultConsumer.create(this))
                .compose(bindUntilDestroy())
                .compose(RxTransformers.withStateTracking(view))
                .subscribe(CompleteResultConsumer.create(this));
    }

    /**
     * Sets liked, adds one to likeCount and appends a Like for the session user. markBlogUnliked
     * later removes an equal Like.
     */
    static void markBlogLiked(PostDetailPresenter presenter, Checkin result) throws Exception {
        presenter.blog.liked = true;
        presenter.blog.likeCount++;
        presenter.blog.likes.add(presenter.createLike());
    }

    /**
     * Finds the first BlogFooterItem and makes sure a BlogMetaItem sits just before it, replacing
     * and redrawing it if present, otherwise inserting one at the footer's index. For example,
     * with the footer at 5 and a non-meta item at 4, the meta row is inserted at 5 and the footer
     * moves to 6. With no footer, only the like refresh, onBlogUpdated and LikeEvent run.
     */
    static void afterBlogLiked(PostDetailPresenter presenter, Checkin result) throws Exception {
        for (int i = 0; i < presenter.items.size(); i++) {
            if (!(presenter.items.get(i) instanceof BlogFooterItem)) {
                continue;
            }
            // the likes row sits right before the action row; update it or insert it there
            int likesIndex = i - 1;
            // A footer at index 0 would make this read index -1 and throw.
            if (presenter.items.get(likesIndex) instanceof BlogMetaItem) {
                presenter.items.set(likesIndex, BlogDetailMapper.toMetaModel(presenter.blog));
                presenter.view.notifyItemChanged(likesIndex);
            } else {
                presenter.items.add(likesIndex + 1, BlogDetailMapper.toMetaModel(presenter.blog));
                presenter.view.notifyItemInserted(likesIndex + 1);
            }
            break;
        }
        presenter.view.refreshLikeState();
        presenter.view.onBlogUpdated(result);
        EventBus.getBus().post(new LikeEvent(presenter.blog));
    }

    @Override
    public void unlikeBlog() {
        apiClient.unlikePost(blogId)
                .doOnNext(ResponseBodyConsumer.create(this))
                .compose(bindUntilDestroy())
                .compose(RxTransformers.withStateTracking(view))
                .subscribe(ResponseHandlerConsumer.create(this));
    }

    /**
     * Clears liked and lowers likeCount by one with a floor of zero: 3 becomes 2, and 0 stays 0.
     * The Like to drop is found with indexOf on a fresh Like for the session user, so it matches
     * only through Like's equals. When nothing matches, the list is unchanged.
     */
    static void markBlogUnliked(PostDetailPresenter presenter, Response response) throws Exception {
        presenter.blog.liked = false;
        presenter.blog.likeCount = Math.max(presenter.blog.likeCount - 1, 0);
        Like like = presenter.createLike();
        int index = presenter.blog.likes.indexOf(like);
        if (index != -1) {
            presenter.blog.likes.remove(index);
        }
    }

    /**
     * Updates the first BlogMetaItem in place while likes remain. When the count reaches zero, the
     * row is removed, which undoes the insert made by afterBlogLiked. With no meta row, only the
     * like refresh and UnLikeEvent run.
     */
    static void afterBlogUnliked(PostDetailPresenter presenter, Response response) throws Exception {
        for (int i = 0; i < presenter.items.size(); i++) {
            if (!(presenter.items.get(i) instanceof BlogMetaItem)) {
                continue;
            }
            if (presenter.blog.likeCount != 0) {
                presenter.items.set(i, BlogDetailMapper.toMetaModel(presenter.blog));
                presenter.view.notifyItemChanged(i);
            } else {
                presenter.items.remove(i);
                presenter.view.notifyItemRemoved(i);
            }
            // Stopping right after a removal keeps the loop from walking shifted indexes.
            break;
        }
        presenter.view.refreshLikeState();
        EventBus.getBus().post(new UnLikeEvent(presenter.blog));
    }

    @Override
    public void collectBlog() {
        apiClient.postCollections(blogId)
                .doOnNext(TextChangeConsumer.create(this))
                .compose(bindUntilDestroy())
                .compose(RxTransformers.withStateTracking(view))
                .subscribe(InputConsumer.create(this));
    }

    /**
     * Changes only the collected flag; afterBlogCollected then asks the view to redraw the collect
     * control.
     */
    static void markBlogCollected(PostDetailPresenter presenter, Object result) throws Exception {
        presenter.blog.collected = true;
    }

    static void afterBlogCollected(PostDetailPresenter presenter, Object result) throws Exception {
        presenter.view.refreshCollectState();
    }

    @Override
    public void uncollectBlog() {
        // UncollectStateConsumer clears the collected flag before UncollectDoneConsumer refreshes
        // the view.
        apiClient.uncollections(blogId)
                .doOnNext(UncollectStateConsumer.create(this))
                .compose(bindUntilDestroy())
                .compose(RxTransformers.withStateTracking(view))
                .subscribe(UncollectDoneConsumer.create(this));
    }

    @Override
    public int getLastViewedPosition() {
        // stored as "<blogId><separator><position>"
        String position = MagicTribeApplication.getCache().getString("last_viewed_position");
        // The saved position is returned only when the cached value begins with this blogId. For
        // example, blogId "abc" with "abc/12" gives 12, since File.separator is "/" on Android. An
        // empty, missing or foreign value gives 0. parseInt throws if the text after the separator
        // is not a number.
        if (!TextUtils.isEmpty(position) && position.startsWith(blogId)) {
            String[] values = position.split(File.separator);
            return Integer.parseInt(values[1]);
        }
        return 0;
    }

    @Override
    public void followAuthor() {
        // Needs a completed load, because blog is dereferenced without a check.
        // FollowStateConsumer updates the author and header item before FollowDoneConsumer redraws
        // index 0.
        Person author = blog.author;

        apiClient.follow(author.id)
                .doOnNext(FollowStateConsumer.create(this, author))
                .compose(bindUntilDestroy())
                .compose(RxTransformers.withStateTracking(view))
                .subscribe(FollowDoneConsumer.create(this));
    }

    @Override
    public void unfollowAuthor() {
        // Same preconditions as followAuthor. UnfollowStateConsumer undoes the follow counters and
        // rebuilds the header before index 0 is redrawn.
        Person author = blog.author;

        apiClient.unfollow(author.id)
                .doOnNext(UnfollowStateConsumer.create(this, author))
                .compose(bindUntilDestroy())
                .compose(RxTransformers.withStateTracking(view))
                .subscribe(UnfollowDoneConsumer.create(this));
    }

    @Override
    public void trackReadPost() {
        // Sends a READ_POST analytics event with the post's title and id; blog must already be
        // loaded.
        Map<String, Object> eventData = new HashMap<>();
        eventData.put("title", blog.title);
        eventData.put("postId", blog.id);
        Analytics.trackEventWithProperties("READ_POST", eventData);
    }

    @Override
    public int getPostIndex() {
        return position;
    }

    @Override
    public void likeItem(BlogCommentItem item) {
        // Comment version of the like pattern: LikeCommentStateConsumer marks the comment liked
        // before the subscriber consumer runs.
        apiClient.likePost(item.comment.id)
                .doOnNext(LikeCommentStateConsumer.create(item))
                .compose(bindUntilDestroy())
                .compose(RxTransformers.withStateTracking(view))
                .subscribe(ResultConsumer.create(this, item));
    }

    static void afterCommentLiked(PostDetailPresenter presenter, BlogCommentItem item, Checkin result)
            throws Exception {
        // Shows the reward dialog for the returned Checkin, then posts LikeCommentEvent for the
        // comment.
        presenter.view.showRewardDialog(result);
        EventBus.getBus().post(new LikeCommentEvent(item.comment));
    }

    @Override
    public void unlikeItem(BlogCommentItem item) {
        apiClient.unlikePost(item.comment.id)
                .doOnNext(ResponseConsumer.create(item))
                .compose(bindUntilDestroy())
                .compose(RxTransformers.withStateTracking(view))
                .subscribe(ErrorResponseConsumer.create(item));
    }

    static void markCommentUnliked(BlogCommentItem item, Response response) throws Exception {
        // Same floor-at-zero decrement as UnlikeStateConsumer: a count of 1 becomes 0, and 0 stays
        // 0.
        item.comment.liked = false;
        item.comment.likeCount = Math.max(item.comment.likeCount - 1, 0);
    }

    static void afterCommentUnliked(BlogCommentItem item, Response response) throws Exception {
        // Posts UnLikeCommentEvent only; no local state changes here.
        EventBus.getBus().post(new UnLikeCommentEvent(item.comment));
    }

    final Like createLike() {
        // One Like shape serves both adding and removing, so removal depends on Like equality. It
        // reads user.id, so a session user must exist.
        Person user = SessionManager.getCurrentUser();
        return new Like(blogId, user.id, user);
    }

    @Override
    public void saveLastViewedPosition(int position) {
        // Saves only after a post with a non-empty id has loaded, using the format that
        // getLastViewedPosition parses.
        if (blog != null && !TextUtils.isEmpty(blog.id)) {
            MagicTribeApplication.getCache().put("last_viewed_position", blog.id + File.separator + position);
        }
    }

    @Override
    public void featurePost(int plateCode, String reason) {
        FeatureRequest request = new FeatureRequest();
        request.plateCode = plateCode;
        request.reason = reason;

        // Only a success toast follows; local post state is not changed.
        apiClient.postFeature(blogId, request)
                .compose(RxTransformers.withStateTracking(view))
                .compose(bindUntilDestroy())
                .subscribe(FeatureSuccessConsumer.create(this));
    }

    @Override
    public void likeAdmin(int likes) {
        AdminLikeRequest request = new AdminLikeRequest();
        request.postId = blogId;
        request.likeCount = likes;

        // Sends the admin like count for this post. The local like state and item list stay as
        // they are, and only the success toast follows.
        apiClient.adminLikes(request)
                .compose(RxTransformers.withStateTracking(view))
                .compose(bindUntilDestroy())
                .subscribe(AdminLikeSuccessConsumer.create(this));
    }
}
