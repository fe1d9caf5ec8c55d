/*
 * Loads a user's wall from the API and keeps it as a flat list of comment items for the view to
 * render, along with the wall's Blog as owner. loadWall records the Blog, maps it to items and
 * replaces the list contents in place, so getItems keeps returning the same list object. like and
 * unlike update the comment's flag and count once the server answers, then post a bus event
 * carrying that comment. isOwnPost depends on loadWall having stored the owner first.
 */
package com.prirara.tribe.android.module.personal.presenter.impl;

import android.text.TextUtils;

import com.prirara.tribe.android.model.entity.Blog;
import com.prirara.tribe.android.model.entity.BlogComment;
import com.prirara.tribe.android.model.entity.Checkin;
import com.prirara.tribe.android.module.base.presenter.impl.BasePresenter;
import com.prirara.tribe.android.module.blogdetail.BlogDetailMapper;
import com.prirara.tribe.android.module.blogdetail.event.LikeCommentEvent;
import com.prirara.tribe.android.module.blogdetail.event.UnLikeCommentEvent;
import com.prirara.tribe.android.module.blogdetail.item.BlogCommentItem;
import com.prirara.tribe.android.module.personal.presenter.PostListView;
import com.prirara.tribe.android.module.personal.view.PersonalCommentView;
import com.prirara.tribe.android.util.EventBus;
import com.prirara.tribe.android.util.rx.RxTransformers;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import retrofit2.Response;

public class PostListPresenter extends BasePresenter<PersonalCommentView> implements PostListView {

    /**
     * Final and filled in place, so the reference handed out by getItems stays valid across
     * reloads; only loadWall's subscriber clears and refills it.
     */
    final me.drakeet.multitype.Items items = new me.drakeet.multitype.Items();
    /**
     * Set from each wall response before mapping; null until the first wall arrives.
     */
    Blog user;

    private final String userId;

    public PostListPresenter(String userId) {
        this.userId = userId;
    }

    @Override
    public List<?> getItems() {
        return items;
    }

    @Override
    public Blog getUser() {
        return user;
    }

    @Override
    public void loadWall(boolean showLoading, final int animOption) {
        // Order matters: user is stored in doOnNext before the map, so by the time the list is
        // replaced and the view is told, getUser and isOwnPost already see the new owner.
        apiClient.getWall(userId)
                .doOnNext(new Consumer<Blog>() {
                    @Override
                    public void accept(Blog blog) throws Exception {
                        user = blog;
                    }
                })
                .map(new Function<Blog, List<BlogCommentItem>>() {
                    @Override
                    public List<BlogCommentItem> apply(Blog blog) throws Exception {
                        // the wall's threaded comments, with fold items after long reply runs
                        return (List) BlogDetailMapper.buildCommentItems(blog);
                    }
                })
                .compose(this.<List<BlogCommentItem>>bindUntilDestroy())
                .compose(RxTransformers.<List<BlogCommentItem>>withStateTracking(view))
                .compose(showLoading ? this.<List<BlogCommentItem>>loadingTransformer()
                        // without loading indicator the stream passes through unchanged
                        : new ObservableTransformer<List<BlogCommentItem>, List<BlogCommentItem>>() {
                            @Override
                            public ObservableSource<List<BlogCommentItem>> apply(Observable<List<BlogCommentItem>> upstream) {
                                return upstream;
                            }
                        })
                .subscribe(new Consumer<List<BlogCommentItem>>() {
                    @Override
                    public void accept(List<BlogCommentItem> blogCommentItems) throws Exception {
                        // Clearing before adding replaces the whole wall, so items from a previous
                        // load never linger; animOption is handed on unchanged to setCommentCount.
                        items.clear();
                        items.addAll(blogCommentItems);
                        view.setCommentCount(animOption);
                    }
                });
    }


    @Override
    public void like(final BlogCommentItem item) {
        // Local state changes only after the server responds, in doOnNext, so the dialog and the
        // event below already see liked as true and the raised count; each successful call adds
        // one.
        apiClient.likePost(item.comment.id)
                .doOnNext(new Consumer<Checkin>() {
                    @Override
                    public void accept(Checkin checkin) throws Exception {
                        item.comment.liked = true;
                        item.comment.likeCount++;
                    }
                })
                .compose(this.<Checkin>bindUntilDestroy())
                .compose(RxTransformers.<Checkin>withStateTracking(view))
                .subscribe(new Consumer<Checkin>() {
                    @Override
                    public void accept(Checkin checkin) throws Exception {
                        // The Checkin returned by the like call is shown to the user before other
                        // listeners hear of the change through the bus.
                        view.showRewardDialog(checkin);
                        EventBus.getBus().post(new LikeCommentEvent(item.comment));
                    }
                });
    }

    @Override
    public void unlike(final BlogCommentItem item) {
        apiClient.unlikePost(item.comment.id)
                .doOnNext(new Consumer<Response<Void>>() {
                    @Override
                    public void accept(Response<Void> blankResponse) throws Exception {
                        item.comment.liked = false;
                        // Clamped so the count never goes negative: with likeCount 0 the result is
                        // max(-1, 0) = 0, and with 5 it is 4.
                        item.comment.likeCount = Math.max(item.comment.likeCount - 1, 0);
                    }
                })
                .compose(this.<Response<Void>>bindUntilDestroy())
                .compose(RxTransformers.<Response<Void>>withStateTracking(view))
                .subscribe(new Consumer<Response<Void>>() {
                    @Override
                    public void accept(Response<Void> blankResponse) throws Exception {
                        // Posted after the flag and count are updated, so subscribers receive the
                        // comment in its unliked state.
                        EventBus.getBus().post(new UnLikeCommentEvent(item.comment));
                    }
                });
    }

    @Override
    public boolean isOwnPost(BlogComment blog) {
        // False while no wall has loaded (user is null); otherwise a comment counts as own when
        // its blogId equals the wall owner's id.
        boolean isOwnPost = user != null && TextUtils.equals(blog.blogId, user.id);
        return isOwnPost;
    }

    /**
     * Shows progress when the request is subscribed and hides it in doFinally, which runs on
     * completion, error or disposal alike, so every path that ends the stream takes the indicator
     * down.
     */
    private <T> ObservableTransformer<T, T> loadingTransformer() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        view.showProgress();
                    }
                }).doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        view.hideProgress();
                    }
                });
            }
        };
    }

}
