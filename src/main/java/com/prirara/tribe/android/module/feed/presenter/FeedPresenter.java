/*
 * Declares the feed presenter's operations: paging control, one loader for each feed source, like
 * and unlike of a blog at a list position, and access to the displayed Items list through
 * getDisposables.
 */
package com.prirara.tribe.android.module.feed.presenter;

import com.prirara.tribe.android.model.entity.Blog;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;

import me.drakeet.multitype.Items;

public interface FeedPresenter extends BasePresenter {

    void resetPage();

    Items getDisposables();

    boolean hasMore();

    void loadLatest();

    void loadFollowing();

    void loadCollections();

    void loadFeatured();

    void likeItem(final Blog blog, final int position);

    void unlikeItem(final Blog blog, final int position);

    void loadTopic(final String catId);

    void search(final String name);

    void loadMember(final String memberId);
}
