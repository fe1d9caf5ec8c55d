/*
 * Loads pages of blogs from apiClient for one FeedType, turns them into display items and hands
 * them to a FeedView. Each loader requests page + 1 with a page size of 20, usually through
 * feedTransformer, which records hasMore, filters by type, marks each entry as "Item" and shows
 * loading. showItems then advances page, groups the blogs into banner, topic, section and plain
 * entries, and passes them to FilteredListConsumer with the first-page flag and the earlier size
 * of feedItems. The first page of the NEW and FEATURED types also zips in a separate banner
 * request, so those blogs can be grouped at the top. Calling resetPage before a load makes the
 * next delivery count as a first page again.
 */
package com.prirara.tribe.android.module.feed.presenter2;

import android.text.TextUtils;

import com.prirara.tribe.android.event.UnLikeEvent;
import com.prirara.tribe.android.model.entity.BannerGroup;
import com.prirara.tribe.android.model.entity.Blog;
import com.prirara.tribe.android.model.entity.FeedUpdate;
import com.prirara.tribe.android.model.entity.SectionHeader;
import com.prirara.tribe.android.model.entity.TopicItem;
import com.prirara.tribe.android.module.base.presenter.impl.BasePresenter;
import com.prirara.tribe.android.module.feed.FeedType;
import com.prirara.tribe.android.module.feed.presenter.FeedPresenter;
import com.prirara.tribe.android.module.feed.view.FeedView;
import com.prirara.tribe.android.util.CollectionUtils;
import com.prirara.tribe.android.util.EventBus;
import com.prirara.tribe.android.util.rx.RxTransformers;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import me.drakeet.multitype.Items;

public class FeedPresenterImpl extends BasePresenter<FeedView>
        implements FeedPresenter {

    /**
     * The displayed feed items; showItems appends each page and the view renders from it.
     */
    final Items feedItems = new Items();

    /**
     * -1 until the first page has been loaded.
     */
    int page = -1;

    /**
     * Whether the last loaded page was full, so another one may follow.
     */
    boolean hasMore;

    /**
     * Chooses the filter in itemFilter and the grouping rules in showItems, and gates the banner
     * branches of loadLatest and loadFeatured.
     */
    final FeedType type;

    public FeedPresenterImpl(FeedType type) {
        this.type = type;
    }

    @Override
    public void resetPage() {
        // Only the counter is reset and feedItems is left as it is; the next showItems sees page 0
        // and treats its data as a first page.
        page = -1;
    }

    @Override
    public Items getDisposables() {
        // Returns the live list itself, not a copy.
        return feedItems;
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }

    /**
     * With page -1 and type NEW, the banner list and the first latest page are zipped. The banner
     * blogs skip itemPostProcessor, so they keep their own displayType and showItems can gather
     * those marked "Banner" into a BannerGroup, while the feed blogs are all marked "Item". Any
     * other call just loads page + 1 through feedTransformer.
     */
    @SuppressWarnings({"ResultOfMethodCallIgnored", "unchecked"})
    @Override
    public void loadLatest() {
        (page == -1 && type == FeedType.NEW
                ? Observable.zip(loadBanners(), apiClient.feedsLatest(page + 1, 20) // Banner + latest feeds.
                .doOnNext(onPageLoaded())
                .flatMap(toItems())
                .doOnNext(itemPostProcessor())
                .toList()
                .toObservable(), (banners, feeds) -> {
            // Banners come first in the list passed to showItems; an error in either request fails
            // the zip and ends in showEmptyState.
            banners.addAll(feeds);
            return banners;
        }).compose(RxTransformers.withErrorState(view))
                .compose(bindUntilDestroy())
                .compose(itemTransformer())
                : apiClient.feedsLatest(page + 1, 20)
                .compose(feedTransformer()))
                .subscribe(this::showItems, throwable -> view.showEmptyState());
    }

    @Override
    public void loadFollowing() {
        // After resetPage, page + 1 is 0, so the first request asks for page 0; success goes to
        // showItems and any error to showEmptyState.
        apiClient.feedsFollowing(page + 1, 20)
                .compose(feedTransformer())
                .subscribe(this::showItems, throwable -> view.showEmptyState());
    }

    @Override
    public void loadTopic(final String catId) {
        apiClient.getTopicBlog(catId, page + 1, 20)
                .compose(feedTransformer())
                .subscribe(this::showItems, throwable -> view.showEmptyState());
    }

    @Override
    public void loadCollections() {
        apiClient.getCollectionsBlog(page + 1, 20)
                .compose(feedTransformer())
                .subscribe(this::showItems, throwable -> view.showEmptyState());
    }

    /**
     * Mirrors loadLatest for FEATURED: the first page zips Banner, Super and Normal blogs ahead of
     * the smart feed, whose entries are marked "Item" and so fall into the remaining group in
     * showItems.
     */
    @Override
    public void loadFeatured() {
        (page == -1 && type == FeedType.FEATURED ? Observable.zip(loadFeaturedBanners(), apiClient
                .getSmartFeed(page + 1, 20) // Featured banners + smart feeds.
                .doOnNext(onPageLoaded())
                .flatMap(toItems())
                .doOnNext(itemPostProcessor())
                .toList()
                .toObservable(), (banners, feeds) -> {
            banners.addAll(feeds);
            return banners;
        })
                .compose(RxTransformers.withErrorState(view))
                .compose(bindUntilDestroy())
                .compose(itemTransformer())
                : apiClient.getSmartFeed(page + 1, 20).compose(feedTransformer())).subscribe(
                this::showItems, throwable -> view.showEmptyState());
    }

    /**
     * Loads banner from feeds_featured.
     */
    private Observable<List<Blog>> loadBanners() {
        // Always asks for page 0 with up to 20 entries, whatever the current page is.
        return apiClient.getFeedsFeatured(0, 20, "Banner")
                .flatMap(toItems())
                .toList()
                .toObservable();
    }

    /**
     * Loads banner, super, normal from feeds_featured.
     */
    private Observable<List<Blog>> loadFeaturedBanners() {
        // Same request with three display types, which showItems splits into BannerGroup,
        // TopicItem and SectionHeader entries on the first FEATURED page when their displayType
        // matches.
        return apiClient.getFeedsFeatured(0, 20, "Banner,Super,Normal")
                .flatMap(toItems())
                .toList()
                .toObservable();
    }

    @Override
    public void search(String name) {
        // Takes the page size before the page number, unlike the other calls; hasMore is set
        // inline from the raw result size, and the loading indicator wraps the per-item stream
        // before toList.
        apiClient.search(name, 20, page + 1)
                .doOnNext(result -> hasMore = result.list.size() >= 20)
                .flatMap(result -> Observable.fromIterable(result.list))
                .filter(itemFilter())
                .doOnNext(itemPostProcessor())
                .compose(RxTransformers.withErrorState(view))
                .compose(bindUntilDestroy())
                .compose(itemTransformer())
                .toList()
                .subscribe(this::showItems, throwable -> view.showEmptyState());
    }

    @Override
    public void loadMember(String memberId) {
        apiClient.feedsMember(memberId, page + 1, 20)
                .compose(feedTransformer())
                .subscribe(this::showItems, throwable -> view.showEmptyState());
    }

    @Override
    public void likeItem(final Blog blog, final int position) {
        // The blog is marked liked and its count raised before view.onLiked runs, so the view sees
        // the updated values.
        apiClient.likePost(blog.id)
                .doOnNext(result -> {
                    blog.liked = true;
                    blog.likeCount++;
                })
                .compose(RxTransformers.withStateTracking(view))
                .compose(bindUntilDestroy())
                .subscribe(result -> view.onLiked(result, position));
    }

    @Override
    public void unlikeItem(final Blog blog, final int position) {
        apiClient.unlikePost(blog.id)
                .doOnNext(response -> {
                    blog.liked = false;
                    // The count is clamped, so a blog at 0 likes stays at 0 instead of going to
                    // -1.
                    blog.likeCount = Math.max(0, blog.likeCount - 1);
                })
                .compose(RxTransformers.withStateTracking(view))
                .compose(bindUntilDestroy())
                .subscribe(response -> {
                    view.notifyItemChanged(position);
                    // After the row refresh, UnLikeEvent carries the same changed blog to the
                    // bus's subscribers.
                    EventBus.getBus().post(new UnLikeEvent(blog));
                });
    }

    final void showItems(List<Blog> blogs) {
        // Pre-increment: page goes from -1 to 0 on the first delivery, which makes isFirst true,
        // and from 0 to 1, 1 to 2 on later ones. It advances as soon as the list arrives, before
        // the items are grouped, so the next load already asks for the following page.
        final boolean isFirst = ++page == 0;
        // Size of feedItems before this page, handed to FilteredListConsumer together with
        // isFirst.
        final int pos = feedItems.size();
        Observable.just(blogs)
                .flatMap(new Function<List<Blog>, ObservableSource<Object>>() {
                    @Override
                    public ObservableSource<Object> apply(List<Blog> blogs) throws Exception {
                        List<Object> items = new ArrayList<>();
                        // Group blogs by their display type.
                        List<Blog> bannerBlogs = new ArrayList<>();
                        List<Blog> superBlogs = new ArrayList<>();
                        List<SectionHeader> normalBlogs = new ArrayList<>();
                        List<Blog> remainingBlogs = new ArrayList<>();
                        // Example: a first FEATURED page of [Banner A, Item X, Normal B, Super C,
                        // Banner D] gives BannerGroup(A, D), TopicItem(C), SectionHeader(B), X, in
                        // that order. On later pages every blog goes to the remaining group.
                        for (final Blog blog : blogs) {
                            // Featured rule: banner > super > normal > remaining.
                            if (type == FeedType.FEATURED) {
                                if (isFirst) {
                                    switch (blog.displayType) {
                                        case "Banner":
                                            bannerBlogs.add(blog);
                                            break;
                                        case "Super":
                                            superBlogs.add(blog);
                                            break;
                                        case "Normal":
                                            normalBlogs.add(new SectionHeader(blog));
                                            break;
                                        default:
                                            remainingBlogs.add(blog);
                                            break;
                                    }
                                } else {
                                    remainingBlogs.add(blog);
                                }
                            } else if (type == FeedType.NEW) {
                                // TextUtils.equals tolerates a null displayType here; after the
                                // first page, banners are shown as plain entries.
                                if (TextUtils.equals(blog.displayType, "Banner") && isFirst) {
                                    bannerBlogs.add(blog);
                                } else {
                                    remainingBlogs.add(blog);
                                }
                            } else {
                                // Every other type keeps the blogs in arrival order with no
                                // grouping.
                                remainingBlogs.add(blog);
                            }
                        }

                        // Get them in order.
                        if (!CollectionUtils.isEmpty(bannerBlogs)) {
                            // Empty groups are skipped, so no empty BannerGroup or TopicItem is
                            // created.
                            items.add(new BannerGroup(bannerBlogs));
                        }
                        if (!CollectionUtils.isEmpty(superBlogs)) {
                            items.add(new TopicItem(superBlogs));
                        }
                        if (!CollectionUtils.isEmpty(normalBlogs)) {
                            items.addAll(normalBlogs);
                        }
                        if (!CollectionUtils.isEmpty(remainingBlogs)) {
                            items.addAll(remainingBlogs);
                        }
                        // Emitted one by one so that the filter and toList below work on single
                        // items.
                        return Observable.fromIterable(items);
                    }
                })
                // Later pages skip items that are already shown.
                .filter(FilterPredicate.create(this, isFirst))
                .compose(RxTransformers.ioToMainTransformer())
                .compose(bindUntilDestroy())
                .toList()
                .subscribe(FilteredListConsumer.create(this, isFirst, pos));
    }

    /**
     * hasMore is taken from the raw page before itemFilter runs. A LOG feed page of 20 entries
     * with only 5 of type "Blog" still reports more pages while showing 5.
     */
    ObservableTransformer<FeedUpdate, List<Blog>> feedTransformer() {
        return upstream -> upstream
                .doOnNext(onPageLoaded())
                .flatMap(toItems())
                .filter(itemFilter())
                .doOnNext(itemPostProcessor())
                .compose(RxTransformers.withErrorState(view))
                .compose(bindUntilDestroy())
                .compose(itemTransformer())
                .toList()
                .toObservable();
    }

    /**
     * doFinally hides the indicator on completion, error or disposal alike, so the showLoading
     * from a subscription is always paired with hideLoading.
     */
    final <T> ObservableTransformer<T, T> itemTransformer() {
        return upstream -> upstream
                .doOnSubscribe(disposable -> view.showLoading())
                .doFinally(() -> view.hideLoading());
    }

    final Consumer<FeedUpdate> onPageLoaded() {
        // A full page of 20 means another may follow, while 19 or fewer ends paging; 20 matches
        // the page size every loader requests.
        return update -> hasMore = update.list.size() >= 20;
    }

    final Function<FeedUpdate, ObservableSource<Blog>> toItems() {
        return update -> Observable.fromIterable(update.list);
    }

    final Predicate<Blog> itemFilter() {
        // LOG keeps only "Blog" entries and LINK only "Link" ones, and every other type keeps all.
        // Calling equals on the literal means a null blog.type is dropped rather than throwing.
        return blog -> type == FeedType.LOG ? "Blog".equals(blog.type)
                : type == FeedType.LINK ? "Link".equals(blog.type) : true;
    }

    final Consumer<Blog> itemPostProcessor() {
        // Overwrites displayType so feed entries never match Banner, Super or Normal in showItems;
        // only blogs from the banner requests keep their own displayType.
        return blog -> blog.displayType = "Item";
    }
}
