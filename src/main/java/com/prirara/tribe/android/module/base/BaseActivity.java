/*
 * Base activity for the app's screens. onCreate sets up swipe-back, logs and tracks the view,
 * binds the layout, loads the community title background, styles the status bar, and runs the
 * subclass hooks around presenter creation. Every lifecycle callback emits an event into a
 * BehaviorSubject and forwards to the presenter, and the bindUntil* transformers end Rx streams
 * when a given event arrives. A bus subscriber registered in each activity shows a forced-update
 * prompt. Accepting the prompt downloads an APK with a progress dialog and then opens it through
 * the small consumer and action classes in this package.
 */
package com.prirara.tribe.android.module.base;

import android.databinding.ViewDataBinding;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.databinding.DownloadDialogBinder;
import com.prirara.tribe.android.databinding.InfoDialogBinder;
import com.prirara.tribe.android.event.ExitAppEvent;
import com.prirara.tribe.android.event.ForceUpdateEvent;
import com.prirara.tribe.android.model.api.TrackingEvent;
import com.prirara.tribe.android.model.entity.Checkin;
import com.prirara.tribe.android.module.base.presenter.impl.BasePresenter;
import com.prirara.tribe.android.module.base.view.BaseView;
import com.prirara.tribe.android.ui.widget.LoadingDialog;
import com.prirara.tribe.android.util.AppUtils;
import com.prirara.tribe.android.util.Analytics;
import com.prirara.tribe.android.util.EventBus;
import com.prirara.tribe.android.util.FileDownloader;
import com.prirara.tribe.android.util.MessageFactory;
import com.prirara.tribe.android.util.ScreenUtil;
import com.prirara.tribe.android.util.StorageDirs;
import com.prirara.tribe.android.util.PopupHelper;
import com.prirara.tribe.android.util.SessionManager;
import com.prirara.tribe.android.util.Logger;
import com.prirara.tribe.android.util.scroll.CancelCallback;
import com.prirara.tribe.android.util.glide.ImageLoader;

import io.reactivex.Observable;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("Registered")
public abstract class BaseActivity<Binding extends ViewDataBinding, P extends com.prirara.tribe.android.module.base.presenter.BasePresenter> extends android.support.v7.app.AppCompatActivity
        implements cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper.Delegate, BaseView, com.sina.weibo.sdk.share.WbShareCallback {
    static {
        // A static block runs once when the class loads, so vector drawable resources are enabled
        // for every subclass before any of them inflates a layout.
        android.support.v7.app.AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    protected cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper swipeBackHelper;
    /**
     * Each lifecycle callback pushes its event into this subject, and bindUntilEvent uses it to
     * end subscriptions. Being a BehaviorSubject, it hands the latest event to a subscriber that
     * arrives late.
     */
    private final io.reactivex.subjects.BehaviorSubject<com.trello.rxlifecycle2.android.ActivityEvent> lifecycleSubject = io.reactivex.subjects.BehaviorSubject.create();
    public Binding binding;
    public P presenter;
    private com.sina.weibo.sdk.share.WbShareHandler shareHandler;
    /**
     * Non-null only between onResume and onPause, because it is created on every resume and
     * dropped on pause.
     */
    private BaseActivity.HomeKeyReceiver homeKeyReceiver;
    private com.tbruyelle.rxpermissions2.RxPermissions rxPermissions;
    private LoadingDialog loadingDialog;
    private Dialog forceUpdateDialog;
    /**
     * A separate anonymous object is registered on the bus, not the activity itself. This puts the
     * force-update handler on every activity, and onDestroy removes it again.
     */
    private Object busSubscriber;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The share handler is set only through setShareHandler. Activities that never share skip
        // this step.
        if (shareHandler != null) {
            shareHandler.doResultIntent(intent, this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate, so the helper already exists when onBackPressed or the
        // swipe callbacks use it. Subclasses overriding this must still assign swipeBackHelper.
        initSwipeBack(savedInstanceState);
        super.onCreate(savedInstanceState);

        lifecycleSubject.onNext(com.trello.rxlifecycle2.android.ActivityEvent.CREATE);

        Logger.debug("current_activity:" + getClass().getSimpleName());
        // The event name is "VIEWED_" plus the simple class name. For example, a subclass
        // FooActivity is tracked as "VIEWED_FooActivity".
        AppUtils.trackEvents(new TrackingEvent("VIEWED_" + getClass().getSimpleName(), ""));
        beforeViewBound();
        // The default layout id 0 skips data binding and leaves binding null. Subclasses that set
        // their own content view must not read binding.
        if (getLayoutId() > 0) {
            binding = android.databinding.DataBindingUtil.setContentView(this, getLayoutId());
        }

        // The title background is optional. The image loads only when the current layout has a
        // view with this id and that view is an ImageView. The instanceof test also rejects null.
        View titleBackground = findViewById(R.id.iv_title_background);
        if (titleBackground != null
                && titleBackground instanceof ImageView) {
            ImageLoader.loadSuffixedImage((ImageView) titleBackground
                    , SessionManager.getCurrentCommunity().titleBackgroundUrl);
        }

        initStatusBar();
        initView();
        // The presenter is attached and created after initView, so it can use the views. It exists
        // before initData and initEvents, so those hooks may call it.
        setPresenter(createPresenter());
        if (presenter != null) {
            presenter.create();
        }
        initData();
        initEvents();

        busSubscriber = new Object() {
            @com.hwangjr.rxbus.annotation.Subscribe
            public void onForceUpdateEvent(ForceUpdateEvent event) {
                // Every live activity has a subscriber registered, so this check lets only the
                // activity whose class is current show the prompt.
                if (MagicTribeApplication.isCurrentActivity(BaseActivity.this.getClass())) {
                    showForceUpdateDialog(event.downloadUrl);
                }
            }
        };

        EventBus.getBus().register(busSubscriber);
    }

    protected void initSwipeBack(Bundle savedInstanceState) {
        swipeBackHelper = new cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper(this, this);
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public void onSwipeBackLayoutSlide(float slideOffset) {

    }

    @Override
    public void onSwipeBackLayoutCancel() {

    }

    @Override
    public void onSwipeBackLayoutExecuted() {
        swipeBackHelper.swipeBackward();
    }

    @Override
    public void onBackPressed() {
        // Back presses are ignored while a swipe is in progress. Otherwise the helper carries out
        // the backward navigation.
        if (!swipeBackHelper.isSliding()) {
            swipeBackHelper.backward();
        }
    }

    protected int getLayoutId() {
        return 0;
    }

    protected void initStatusBar() {
        com.gyf.barlibrary.ImmersionBar.with(this)
                .init();
    }

    public void beforeViewBound() {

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
    protected void onStart() {
        super.onStart();

        lifecycleSubject.onNext(com.trello.rxlifecycle2.android.ActivityEvent.START);

        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(com.trello.rxlifecycle2.android.ActivityEvent.RESUME);
        if (presenter != null) {
            presenter.resume();
        }

        // Registering in onResume and unregistering in onPause pairs every registerReceiver with
        // exactly one unregisterReceiver.
        registerHomeKeyReceiver();
    }

    @Override
    protected void onPause() {
        super.onPause();
        lifecycleSubject.onNext(com.trello.rxlifecycle2.android.ActivityEvent.PAUSE);
        if (presenter != null) {
            presenter.pause();
        }

        unregisterHomeKeyReceiver();
    }

    @Override
    protected void onStop() {
        super.onStop();
        lifecycleSubject.onNext(com.trello.rxlifecycle2.android.ActivityEvent.STOP);
        if (presenter != null) {
            presenter.stop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        lifecycleSubject.onNext(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY);

        // The activity itself is on the bus only if a subclass registered it, so this is checked
        // first. busSubscriber is always registered in onCreate and is removed without a check.
        if (EventBus.getBus().isRegistered(this)) {
            EventBus.getBus().unregister(this);
        }

        EventBus.getBus().unregister(busSubscriber);

        if (presenter != null) {
            presenter.destroy();
            // The presenter is cleared after destroy, so any later null checks skip it.
            presenter = null;
        }

        com.gyf.barlibrary.ImmersionBar.with(this).destroy();
    }

    /**
     * A null argument is ignored and any current presenter is kept. Only presenters that extend
     * the impl BasePresenter get this activity attached as their view.
     */
    public final void setPresenter(P presenter) {
        if (presenter != null) {
            this.presenter = presenter;
            if (this.presenter instanceof BasePresenter) {
                ((BasePresenter) this.presenter).attachView(this);
            }
        }
    }

    public com.sina.weibo.sdk.share.WbShareHandler getShareHandler() {
        return shareHandler;
    }

    public void setShareHandler(com.sina.weibo.sdk.share.WbShareHandler shareHandler) {
        this.shareHandler = shareHandler;
    }

    private void registerHomeKeyReceiver() {
        // A new receiver is built on each resume for ACTION_CLOSE_SYSTEM_DIALOGS, which
        // HomeKeyReceiver narrows down to the home key.
        homeKeyReceiver = new HomeKeyReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);

        registerReceiver(homeKeyReceiver, intentFilter);
    }

    private void unregisterHomeKeyReceiver() {
        if (homeKeyReceiver != null) {
            unregisterReceiver(homeKeyReceiver);
            homeKeyReceiver = null;
        }
    }

    public final Context getActivityContext() {
        return this;
    }

    @Override
    public void showError(Throwable throwable, String defaultErrorMessage) {
        String errorMessage = MessageFactory.getErrorMessageWithPrefix(throwable, defaultErrorMessage);
        // A toast appears only when MessageFactory yields a non-empty message. It uses the
        // application context, so it is not tied to this activity's window.
        if (!TextUtils.isEmpty(errorMessage)) {
            Toast.makeText(MagicTribeApplication.getContext(), errorMessage, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showToastRes(int toastResId) {
        showToast2(getString(toastResId));
    }

    public void showToast2(String text) {
        if (!TextUtils.isEmpty(text)) {
            Toast.makeText(MagicTribeApplication.getContext(), text, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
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
    public void onWbShareSuccess() {

    }

    @Override
    public void onWbShareCancel() {

    }

    @Override
    public void onWbShareFail() {

    }

    @Override
    public void showRewardDialog(Checkin checkin) {
        // A zero or negative gain shows nothing.
        if (checkin.gainedReputation > 0) {
            PopupHelper.showReputation(this, checkin);
        }
    }

    public final Observable<Boolean> requestPermissions(String... permissions) {
        // The request runs until DESTROY, so a pending permission result is dropped once the
        // activity is destroyed.
        return getRxPermissions()
                .request(permissions)
                .compose(this.bindUntilDestroy());
    }

    public final com.tbruyelle.rxpermissions2.RxPermissions getRxPermissions() {
        // Created lazily and reused for the life of the activity.
        if (rxPermissions == null) {
            rxPermissions = new com.tbruyelle.rxpermissions2.RxPermissions(this);
        }
        return rxPermissions;
    }

    public final <T> com.trello.rxlifecycle2.LifecycleTransformer<T> bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent event) {
        // The returned transformer ends the stream as soon as lifecycleSubject emits the given
        // event.
        return com.trello.rxlifecycle2.RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    public final <T> com.trello.rxlifecycle2.LifecycleTransformer<T> bindUntilDestroy() {
        return bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY);
    }

    private void showForceUpdateDialog(String downloadUrl) {
        // The dialog is built once and then reused. Its confirm callback keeps the downloadUrl
        // from the first build, so later calls with another URL still download the first one.
        if (forceUpdateDialog == null) {
            forceUpdateDialog = new Dialog(this, R.style.Dialog);
            forceUpdateDialog.setCanceledOnTouchOutside(false);
            forceUpdateDialog.setCancelable(false);

            InfoDialogBinder binding = android.databinding.DataBindingUtil.inflate(LayoutInflater.from(this)
                    , R.layout.dialog_info_layout, null, false);

            binding.setContent(getString(R.string.force_update_prompt));
            binding.setConfirmText(getString(R.string.update_now));
            // Only onNegative acts: it closes the prompt and starts the download. onCancel does
            // nothing, and the dialog cannot be cancelled by the user.
            binding.setCallback(new CancelCallback() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onNegative() {
                    forceUpdateDialog.dismiss();
                    downloadApk(downloadUrl);
                }

            });

            forceUpdateDialog.setContentView(binding.getRoot());
        }

        // The prompt is not shown again while it is already visible or while a download dialog is
        // on screen.
        if (!forceUpdateDialog.isShowing() && !(downloadDialog != null && downloadDialog.isShowing())) {
            forceUpdateDialog.show();
        }
    }

    /**
     * Package-private so that DownloadErrorConsumer can dismiss it when a download fails.
     */
    Dialog downloadDialog;
    private DownloadDialogBinder downloadBinding;

    private void downloadApk(String downloadUrl) {
        if (downloadDialog == null) {
            downloadDialog = new Dialog(this, R.style.Dialog);
            downloadDialog.setCanceledOnTouchOutside(false);
            downloadDialog.setCancelable(false);
            downloadBinding = android.databinding.DataBindingUtil.inflate(LayoutInflater.from(this),
                    R.layout.dialog_download, null, false);
            // The dialog width is three fifths of the screen. For example, a 1080 px wide screen
            // gives 1080 * 3 / 5 = 648 px.
            downloadDialog.setContentView(downloadBinding.getRoot(),
                    new ViewGroup.LayoutParams(ScreenUtil.getScreenWidth() * 3 / 5, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        downloadDialog.show();

        // Earlier APK downloads are removed before a new one starts.
        StorageDirs.clearApkDownloads();

        // The current time in milliseconds makes the file name unique for each attempt.
        String filePath = StorageDirs.getApkDir() + File.separator + "quanzhigaoshou_" + System.currentTimeMillis() + ".apk";
        // Work runs on the io scheduler, and callbacks run on the main thread. Progress integers
        // go to the progress bar, any error dismisses the dialog with a toast, and completion
        // opens the file. The stream ends on DESTROY.
        FileDownloader.downloadFile2(downloadUrl, filePath)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .compose(bindUntilDestroy())
                .subscribe(ProgressConsumer.create(downloadBinding.progressBar),
                        DownloadErrorConsumer.create(this),
                        ApkInstallAction.create(this, filePath));
    }

    /**
     * Inner class so that it can read the enclosing activity's class name for the analytics event.
     */
    class HomeKeyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra("reason");
                // Only the "homekey" reason counts. Other close-system-dialog broadcasts are
                // ignored.
                if ("homekey".equals(reason)) {
                    Map<String, Object> properties = new HashMap<>();
                    properties.put("currentPage", BaseActivity.this.getClass().getName());
                    Analytics.trackEventWithProperties("EXIT_APP", properties);

                    // 退出应用
                    EventBus.getBus().post(new ExitAppEvent());
                }
            }
        }
    }
}
