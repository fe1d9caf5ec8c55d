/*
 * Base presenter that fetches the API client when constructed and holds its view, which attachView
 * checks before use. The lifecycle calls create through destroy each push an event into a
 * BehaviorSubject. Streams composed with bindUntilEvent or bindUntilDestroy then complete when
 * that stage is reached. BaseFragment calls create right after attaching itself, forwards start
 * through stop, and calls destroy in onDestroyView.
 */
package com.prirara.tribe.android.module.base.presenter.impl;

import com.prirara.tribe.android.client.ApiClientProvider;
import com.prirara.tribe.android.client.MagicTribeApi;
import com.prirara.tribe.android.module.base.BaseActivity;
import com.prirara.tribe.android.module.base.BaseDialogFragment;
import com.prirara.tribe.android.module.base.BaseFragment;
import com.prirara.tribe.android.module.base.lifecycle.LifecycleEvent;
import com.prirara.tribe.android.module.base.view.BaseView;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;

public abstract class BasePresenter<V extends BaseView>
    implements com.prirara.tribe.android.module.base.presenter.BasePresenter {
  public V view;

  private final io.reactivex.subjects.BehaviorSubject<LifecycleEvent> lifecycleSubject = io.reactivex.subjects.BehaviorSubject.create();

  public final MagicTribeApi apiClient;

  public BasePresenter() {
    // Taken from the provider singleton once per presenter, at construction.
    apiClient = ApiClientProvider.getInstance().getApi();
  }

  /**
   * Rejects null and any view that is not a BaseActivity, BaseFragment or BaseDialogFragment,
   * throwing a RuntimeException. The view field is assigned before these checks run.
   */
  public final void attachView(V view) {
    this.view = view;
    if (this.view == null) {
      throw new RuntimeException("mView cant be null");
    }
    if (!(this.view instanceof BaseActivity)
        && !(this.view instanceof BaseFragment)
        && !(this.view instanceof BaseDialogFragment)) {
      throw new RuntimeException("mView must be extends MagicTribeActivity or MagicTribeFragment or MagicTribeDialogFragment");
    }
  }

  @Override public void create() {
    lifecycleSubject.onNext(LifecycleEvent.CREATE);
  }

  @Override public void start() {
    lifecycleSubject.onNext(LifecycleEvent.START);
  }

  @Override public void resume() {
    lifecycleSubject.onNext(LifecycleEvent.RESUME);
  }

  @Override public void pause() {
    lifecycleSubject.onNext(LifecycleEvent.PAUSE);
  }

  @Override public void stop() {
    lifecycleSubject.onNext(LifecycleEvent.STOP);
  }

  @Override public void destroy() {
    lifecycleSubject.onNext(LifecycleEvent.DESTROY);
  }

  /**
   * A stream bound to an event that is never emitted never completes through this transformer.
   * bindUntilDestroy completes only when destroy() is called.
   */
  public final <T> LifecycleTransformer<T> bindUntilEvent(LifecycleEvent lifecycleEvent) {
    return RxLifecycle.bindUntilEvent(lifecycleSubject, lifecycleEvent);
  }

  public final <T> LifecycleTransformer<T> bindUntilDestroy() {
    return bindUntilEvent(LifecycleEvent.DESTROY);
  }
}
