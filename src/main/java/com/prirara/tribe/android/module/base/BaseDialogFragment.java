/*
 * Base dialog fragment that mirrors BaseActivity. onCreateView inflates the data-bound layout,
 * onViewCreated runs initView, creates and attaches the presenter, then initData and initEvents.
 * Each lifecycle callback emits a FragmentEvent into a BehaviorSubject and forwards to the
 * presenter. Toasts, errors, page closing and reward popups are passed to the host BaseActivity
 * captured in onAttach. Both view callbacks are final, so subclasses shape the screen only through
 * getLayoutId and the hooks.
 */
package com.prirara.tribe.android.module.base;

import android.databinding.ViewDataBinding;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prirara.tribe.android.model.entity.Checkin;
import com.prirara.tribe.android.module.base.presenter.impl.BasePresenter;
import com.prirara.tribe.android.module.base.view.BaseView;
import com.prirara.tribe.android.ui.widget.LoadingDialog;
import com.prirara.tribe.android.util.EventBus;
import com.prirara.tribe.android.util.Logger;

import io.reactivex.Observable;

public abstract class BaseDialogFragment<Binding extends ViewDataBinding, P extends com.prirara.tribe.android.module.base.presenter.BasePresenter> extends DialogFragment implements BaseView {
    public Binding binding;
    public P presenter;
    private com.tbruyelle.rxpermissions2.RxPermissions rxPermissions;
    private LoadingDialog loadingDialog;
    /**
     * Fed by every lifecycle callback and read by bindUntilEvent. The BehaviorSubject gives late
     * subscribers the latest event.
     */
    private final io.reactivex.subjects.BehaviorSubject<com.trello.rxlifecycle2.android.FragmentEvent> lifecycleSubject = io.reactivex.subjects.BehaviorSubject.create();
    /**
     * Set in onAttach by casting the host, so the host must be a BaseActivity. Every delegating
     * method below uses it.
     */
    private BaseActivity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debug("current_fragment:" + getClass().getSimpleName());
        lifecycleSubject.onNext(com.trello.rxlifecycle2.android.FragmentEvent.CREATE);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        lifecycleSubject.onNext(com.trello.rxlifecycle2.android.FragmentEvent.CREATE_VIEW);
        // getLayoutId must name a data-binding layout, because the result is used without a null
        // check.
        binding = android.databinding.DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return binding.getRoot();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The hooks run in the same order as in BaseActivity.onCreate, with the presenter ready
        // before initData and initEvents.
        super.onViewCreated(view, savedInstanceState);

        initView();
        setPresenter(createPresenter());
        if (presenter != null) {
            presenter.create();
        }
        initData();
        initEvents();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Commits the add transaction directly. If the commit throws IllegalStateException, for
        // example after the host has saved its state, the error is logged and the dialog is simply
        // not shown.
        try {
            FragmentTransaction transactionCat = manager.beginTransaction();
            transactionCat.add(this, tag);
            transactionCat.commit();
        } catch (IllegalStateException e) {
            Logger.error(getClass().getSimpleName(), e);
        }
    }

    protected abstract int getLayoutId();

    @Override
    public void dismiss() {
        // Dismisses even after the host has saved its state, so the dismissal itself never throws
        // for that reason.
        dismissAllowingStateLoss();
    }

    protected void initView() {

    }

    protected P createPresenter() {
        return null;
    }

    protected void initData() {

    }

    protected void initEvents() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * The support library's onAttach(Context) calls this overload when the host is an activity.
     * ATTACH is emitted and the host is captured here.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        lifecycleSubject.onNext(com.trello.rxlifecycle2.android.FragmentEvent.ATTACH);

        this.activity = (BaseActivity) activity;
    }

    @Override
    public void onStart() {
        super.onStart();

        lifecycleSubject.onNext(com.trello.rxlifecycle2.android.FragmentEvent.START);

        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        lifecycleSubject.onNext(com.trello.rxlifecycle2.android.FragmentEvent.RESUME);

        if (presenter != null) {
            presenter.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        lifecycleSubject.onNext(com.trello.rxlifecycle2.android.FragmentEvent.PAUSE);

        if (presenter != null) {
            presenter.pause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        lifecycleSubject.onNext(com.trello.rxlifecycle2.android.FragmentEvent.STOP);

        if (presenter != null) {
            presenter.stop();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        lifecycleSubject.onNext(com.trello.rxlifecycle2.android.FragmentEvent.DESTROY_VIEW);

        // The loading dialog is closed here so it does not outlive the fragment's view.
        hideLoading();

        if (EventBus.getBus().isRegistered(this)) {
            EventBus.getBus().unregister(this);
        }

        // The presenter is destroyed with the view, not in onDestroy. Streams bound with
        // bindUntilDestroy still run until DESTROY, after the presenter is gone.
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        lifecycleSubject.onNext(com.trello.rxlifecycle2.android.FragmentEvent.DESTROY);
    }

    @Override
    public void onDetach() {
        super.onDetach();

        lifecycleSubject.onNext(com.trello.rxlifecycle2.android.FragmentEvent.DETACH);
    }

    public final void setPresenter(P presenter) {
        if (presenter != null) {
            this.presenter = presenter;
            if (this.presenter instanceof BasePresenter) {
                ((BasePresenter) this.presenter).attachView(this);
            }
        }
    }

    public final Context getActivityContext() {
        // Returns null before onAttach has run.
        return activity;
    }

    @Override
    public void showError(Throwable throwable, String defaultErrorMessage) {
        activity.showError(throwable, defaultErrorMessage);
    }

    @Override
    public void showToastRes(int toastResId) {
        activity.showToastRes(toastResId);
    }

    public void showToast(String text) {
        // Goes through showToast2, which does nothing for empty text.
        activity.showToast2(text);
    }

    @Override
    public void closePage() {
        activity.closePage();
    }

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            // The dialog is built on the host activity, so showLoading needs the fragment to be
            // attached.
            loadingDialog = new LoadingDialog(activity);
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showRewardDialog(Checkin checkin) {
        activity.showRewardDialog(checkin);
    }

    public final Observable<Boolean> requestPermissions(String... permissions) {
        return getRxPermissions()
                .request(permissions)
                .compose(this.bindUntilDestroy());
    }

    public final com.tbruyelle.rxpermissions2.RxPermissions getRxPermissions() {
        if (rxPermissions == null) {
            // Built on the host activity, so permission results are delivered through that
            // activity.
            rxPermissions = new com.tbruyelle.rxpermissions2.RxPermissions(activity);
        }
        return rxPermissions;
    }

    public final <T> com.trello.rxlifecycle2.LifecycleTransformer<T> bindUntilEvent(com.trello.rxlifecycle2.android.FragmentEvent event) {
        return com.trello.rxlifecycle2.RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    public final <T> com.trello.rxlifecycle2.LifecycleTransformer<T> bindUntilDestroy() {
        return bindUntilEvent(com.trello.rxlifecycle2.android.FragmentEvent.DESTROY);
    }
}
