/*
 * Loads a member's profile and acts on it: follow, unfollow, log out and prefetch gallery images.
 * loadPerson stores the fetched Person in a field and hands it to the view; follow, unfollow and
 * preloadImages read that field, so a person must have been loaded first or they hit a
 * NullPointerException. Follow changes adjust the stored Person's flag and follower count once the
 * server answers. logout ends by emitting a login event however the call finishes.
 */
package com.prirara.tribe.android.module.personal.presenter.impl;

import com.bumptech.glide.Glide;
import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.model.entity.Person;
import com.prirara.tribe.android.module.base.presenter.impl.BasePresenter;
import com.prirara.tribe.android.module.personal.presenter.ProfileView;
import com.prirara.tribe.android.module.personal.view.PersonalProfileView;
import com.prirara.tribe.android.util.SessionManager;
import com.prirara.tribe.android.util.rx.RxTransformers;

import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import retrofit2.Response;

public class ProfilePresenter<V extends PersonalProfileView> extends BasePresenter<V> implements ProfileView {
    /**
     * Null until loadPerson's first result; replaced by each later load.
     */
    Person person;

    @Override
    public Person getPerson() {
        return person;
    }

    @Override
    public void loadPerson(String userId) {
        // The Person is stored before the view is told, so getPerson already returns it during
        // showMemberProfile.
        apiClient.getPerson(userId)
                .compose(this.<Person>bindUntilDestroy())
                .compose(RxTransformers.<Person>withProgress(view))
                .subscribe(new Consumer<Person>() {
                    @Override
                    public void accept(Person person) throws Exception {
                        ProfilePresenter.this.person = person;
                        view.showMemberProfile(person);
                    }
                });
    }

    @Override
    public void follow(String userId) {
        // Mutates the stored Person in place after the server answers, whichever userId was
        // passed: followed becomes true and followerCount grows by one, for example 10 to 11; the
        // subscriber then only hides the loading indicator.
        apiClient.follow(userId)
                .doOnNext(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        person.followed = true;
                        person.followerCount = person.followerCount + 1;
                    }
                })
                .compose(this.<Object>bindUntilDestroy())
                .compose(RxTransformers.<Object>withStateTracking(view))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        view.hideLoading();
                    }
                });
    }

    @Override
    public void unfollow(String userId) {
        // Mirror of follow on the stored Person: followed becomes false and followerCount drops by
        // one, for example 11 to 10.
        apiClient.unfollow(userId)
                .doOnNext(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        person.followed = false;
                        person.followerCount = person.followerCount - 1;
                    }
                })
                .compose(this.<Object>bindUntilDestroy())
                .compose(RxTransformers.<Object>withStateTracking(view))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        view.hideLoading();
                    }
                });
    }

    @Override
    public void logout() {
        // doFinally runs on success, error or disposal, so the login event is emitted even when
        // the logout request fails.
        apiClient.logout()
                .compose(RxTransformers.<Object>withProgress(view))
                .compose(this.<Object>bindUntilDestroy())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        SessionManager.emitLoginEvent();
                    }
                })
                .subscribe();
    }

    @Override
    public void preloadImages() {
        // Read before the stream starts; with an empty gallery, range(1, 0) emits nothing, so no
        // position ever equals size and hideLoading is not called.
        final int size = person.gallery.size();
        // downloads every image and tells the view once the last one is done
        Observable.fromIterable(person.gallery)
                .zipWith(Observable.range(1, size), new BiFunction<String, Integer, Integer>() {
                    @Override
                    public Integer apply(String s, Integer index) throws Exception {
                        // get() blocks until the download ends, so positions come out in order; a
                        // failed download is swallowed and its position is still emitted, so one
                        // bad image does not prevent the final hideLoading.
                        try {
                            Glide.with(MagicTribeApplication.getContext())
                                    .load(s)
                                    .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE)
                                    .get();
                        } catch (Exception e) {
                            //ignore
                        }
                        return index;
                    }
                })
                .compose(this.<Integer>bindUntilDestroy())
                .compose(RxTransformers.<Integer>ioToMainTransformer())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer index) throws Exception {
                        // Only the last position hides loading; earlier ones are ignored.
                        if (index == size) view.hideLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors from a single download never reach here because the try above
                        // catches them.
                        view.showError(throwable, null);
                    }
                });
    }
}
