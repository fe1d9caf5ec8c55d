/*
 * Base fragment that inflates a data-binding layout from getLayoutId and runs a fixed setup
 * sequence in onViewCreated: initViews, create and attach an optional presenter, presenter.create,
 * bindEvents, then onViewReady. Every lifecycle callback is pushed into a BehaviorSubject for
 * RxLifecycle transformers, and start, resume, pause and stop are also forwarded to the presenter
 * when one exists. UI requests such as errors, toasts, closing and reward dialogs are delegated to
 * the host BaseActivity captured in onAttach. onDestroyView hides the loading dialog, unregisters
 * from the event bus, and destroys and drops the presenter, so a presenter lives only as long as
 * the fragment's view.
 */
package com.prirara.tribe.android.module.base;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prirara.tribe.android.model.entity.Checkin;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.base.view.BaseView;
import com.prirara.tribe.android.ui.widget.LoadingDialog;
import com.prirara.tribe.android.util.EventBus;
import com.prirara.tribe.android.util.Logger;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;

public abstract class BaseFragment<Binding extends ViewDataBinding, P extends BasePresenter> extends Fragment
    implements BaseView {
  /**
   * Assigned in onCreateView; null before that.
   */
  public Binding binding;
  public P presenter;

  /**
   * Set by casting in onAttach, so the host must be a BaseActivity or a ClassCastException is
   * thrown. The delegating methods below depend on it.
   */
  private BaseActivity activity;
  private LoadingDialog progressDialog;
  private com.tbruyelle.rxpermissions2.RxPermissions rxPermissions;

  protected abstract int getLayoutId();

  /**
   * A BehaviorSubject replays its latest event, so a transformer created mid-lifecycle still knows
   * the current stage.
   */
  private final io.reactivex.subjects.BehaviorSubject<FragmentEvent> lifecycleSubject = io.reactivex.subjects.BehaviorSubject.create();

  @Override public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Logger.debug("current_fragment:" + this.getClass().getSimpleName());
    lifecycleSubject.onNext(FragmentEvent.CREATE);
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
    // attachToRoot is false because the fragment manager attaches the returned view itself.
    binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
    return binding.getRoot();
  }

  @Override public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initViews();
    // With the default createPresenter returning null, setPresenter does nothing and the fragment
    // runs without a presenter.
    setPresenter(createPresenter());
    if (presenter != null) {
      presenter.create();
    }

    bindEvents();
    onViewReady();
  }

  /**
   * init view before create presenter
   */
  protected void initViews() {

  }

  /**
   * Override to supply a presenter; null means none, and the null checks in the lifecycle
   * callbacks skip it.
   */
  protected P createPresenter() {
    return null;
  }

  /**
   * observing event
   */
  protected void bindEvents() {
  }

  protected void onViewReady() {

  }

  /**
   * The support Fragment's onAttach(Context) calls onAttach(Activity) when the host is an
   * activity, which is where the host is recorded.
   */
  @Override public void onAttach(Context context) {
    super.onAttach(context);
  }

  @Override public void onAttach(Activity activity) {
    super.onAttach(activity);
    lifecycleSubject.onNext(FragmentEvent.ATTACH);
    this.activity = (BaseActivity) activity;
  }

  @Override public void onStart() {
    super.onStart();
    lifecycleSubject.onNext(FragmentEvent.START);
    // Null checks are needed because the presenter is optional and is cleared in onDestroyView.
    if (presenter != null) {
      presenter.start();
    }
  }

  @Override public void onResume() {
    super.onResume();
    lifecycleSubject.onNext(FragmentEvent.RESUME);
    if (presenter != null) {
      presenter.resume();
    }
  }

  @Override public void onPause() {
    super.onPause();
    lifecycleSubject.onNext(FragmentEvent.PAUSE);
    if (presenter != null) {
      presenter.pause();
    }
  }

  @Override public void onStop() {
    super.onStop();
    lifecycleSubject.onNext(FragmentEvent.STOP);
    if (presenter != null) {
      presenter.stop();
    }
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
    // Dismisses any loading dialog left open before the view goes away.
    hideLoading();

    // Unregisters only when registered, so subclasses can register in bindEvents and leave the
    // cleanup to this method.
    if (EventBus.getBus().isRegistered(this)) {
      EventBus.getBus().unregister(this);
    }

    if (presenter != null) {
      presenter.destroy();
      // Cleared so later callbacks skip it; if the view is recreated, onViewCreated builds and
      // attaches a new presenter.
      presenter = null;
    }
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // DESTROY comes after DESTROY_VIEW, so streams using bindUntilDestroy outlive the view. For
    // example, a stream started in bindEvents keeps running after onDestroyView until this call.
    lifecycleSubject.onNext(FragmentEvent.DESTROY);
  }

  @Override public void onDetach() {
    super.onDetach();
    lifecycleSubject.onNext(FragmentEvent.DETACH);
  }

  /**
   * Null is ignored and keeps the current presenter. Only the impl BasePresenter gets attachView,
   * whose type check accepts this fragment.
   */
  public final void setPresenter(P presenter) {
    if (presenter != null) {
      this.presenter = presenter;
      if (this.presenter instanceof com.prirara.tribe.android.module.base.presenter.impl.BasePresenter) {
        ((com.prirara.tribe.android.module.base.presenter.impl.BasePresenter) this.presenter).attachView(this);
      }
    }
  }

  /**
   * Null until onAttach has run.
   */
  public final Context getActivityContext() {
    return activity;
  }

  @Override public void showError(Throwable throwable, String msg) {
    activity.showError(throwable, msg);
  }

  @Override public void showToastRes(int messageResId) {
    activity.showToastRes(messageResId);
  }

  @Override public void closePage() {
    activity.closePage();
  }

  /**
   * One dialog is reused per fragment; it can only be dismissed through hideLoading, not by the
   * user.
   */
  @Override public void showLoading() {
    if (progressDialog == null) {
      progressDialog = new LoadingDialog(activity);
      progressDialog.setCancelable(false);
      progressDialog.setCanceledOnTouchOutside(false);
    }
    progressDialog.show();
  }

  @Override public void hideLoading() {
    if (progressDialog != null && progressDialog.isShowing()) {
      progressDialog.dismiss();
    }
  }

  @Override public void showRewardDialog(Checkin response) {
    activity.showRewardDialog(response);
  }

  /**
   * Permission results stop being delivered at DESTROY.
   */
  public final Observable<Boolean> requestPermissions(String... permissions) {
    return getRxPermissions().request(permissions).compose(this.<Boolean>bindUntilDestroy());
  }

  /**
   * Created lazily on first use, with the attached activity.
   */
  public final com.tbruyelle.rxpermissions2.RxPermissions getRxPermissions() {
    // Needs the host activity, so call it only after onAttach.
    if (rxPermissions == null) {
      rxPermissions = new com.tbruyelle.rxpermissions2.RxPermissions(activity);
    }
    return rxPermissions;
  }

  /**
   * support lifecycle binding,like Activity
   */
  public final <T> LifecycleTransformer<T> bindUntilEvent(FragmentEvent lifecycleEvent) {
    // The returned transformer completes the stream when lifecycleSubject emits the given event.
    return RxLifecycle.bindUntilEvent(lifecycleSubject, lifecycleEvent);
  }

  public final <T> LifecycleTransformer<T> bindUntilDestroy() {
    return bindUntilEvent(FragmentEvent.DESTROY);
  }
}
