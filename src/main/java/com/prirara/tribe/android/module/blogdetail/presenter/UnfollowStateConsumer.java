/*
 * doOnNext step of PostDetailPresenter.unfollowAuthor. It clears the author's followed flag,
 * lowers the follower count by one, and replaces item 0 with a header model rebuilt from the post.
 */
package com.prirara.tribe.android.module.blogdetail.presenter;

import com.prirara.tribe.android.model.entity.Person;
import com.prirara.tribe.android.module.blogdetail.BlogDetailMapper;

import io.reactivex.functions.Consumer;

final class UnfollowStateConsumer implements Consumer {
    private final PostDetailPresenter presenter;
    private final Person user;

    private UnfollowStateConsumer(PostDetailPresenter presenter, Person user) {
        this.presenter = presenter;
        this.user = user;
    }

    public static Consumer create(PostDetailPresenter presenter, Person user) {
        return new UnfollowStateConsumer(presenter, user);
    }

    @Override
    public void accept(Object o) throws Exception {
        user.followed = false;
        user.followerCount = user.followerCount - 1;

        // The header is rebuilt after the counters change so the redraw in UnfollowDoneConsumer
        // shows the new count.
        presenter.items.set(0, BlogDetailMapper.toHeaderModel(presenter.blog));
    }
}
