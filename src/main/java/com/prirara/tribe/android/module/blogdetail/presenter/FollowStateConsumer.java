/*
 * doOnNext step of PostDetailPresenter.followAuthor. It marks the author as followed, adds one to
 * the follower count, and replaces item 0 with a header model rebuilt from the post.
 */
package com.prirara.tribe.android.module.blogdetail.presenter;

import com.prirara.tribe.android.model.entity.Person;
import com.prirara.tribe.android.module.blogdetail.BlogDetailMapper;

import io.reactivex.functions.Consumer;

final class FollowStateConsumer implements Consumer {
    private final PostDetailPresenter presenter;
    private final Person user;

    private FollowStateConsumer(PostDetailPresenter presenter, Person user) {
        this.presenter = presenter;
        this.user = user;
    }

    public static Consumer create(PostDetailPresenter presenter, Person user) {
        return new FollowStateConsumer(presenter, user);
    }

    @Override
    public void accept(Object o) throws Exception {
        user.followed = true;
        user.followerCount = user.followerCount + 1;

        // The header is rebuilt after the counters change so it reflects the new follower count.
        // FollowDoneConsumer then redraws index 0, which must already exist in items.
        presenter.items.set(0, BlogDetailMapper.toHeaderModel(presenter.blog));
    }
}
