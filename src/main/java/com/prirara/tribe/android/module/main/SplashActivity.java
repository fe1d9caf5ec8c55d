/*
 * Splash screen that shows an image, requests storage permissions, then checks for a community
 * before a zoom animation. checkSession starts the zoom at once for a valid saved community, or
 * asks CommunityPresenter to fetch one. After the zoom, launch happens straight away if all images
 * are cached; otherwise a progress dialog waits for onProgressUpdate to reach 100.
 * launchMainActivity fades the image out, then opens the main or login-register screen depending
 * on the session token, and finishes.
 */
package com.prirara.tribe.android.module.main;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;

import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.databinding.SplashActivityBinder;
import com.prirara.tribe.android.module.base.BaseActivity;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.main.contract.CommunityContract;
import com.prirara.tribe.android.module.main.presenter.CommunityPresenter;
import com.prirara.tribe.android.module.main.view.CommunityView;
import com.prirara.tribe.android.util.AppUtils;
import com.prirara.tribe.android.util.CollectionUtils;
import com.prirara.tribe.android.util.SessionManager;
import com.prirara.tribe.android.util.dialog.CustomDialog;
import com.gyf.barlibrary.ImmersionBar;
import app.navigation.ActivityNavigator;
import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import java.util.List;
import java.util.Random;

import org.json.JSONObject;

public class SplashActivity extends BaseActivity implements CommunityView {
    /**
     * Zoom-in run by startSplashAnimation, kept so onDestroy can remove its listener.
     */
    private AnimatorSet showAnimator;
    private AnimatorSet hideAnimator;
    /**
     * Created only when images are not all cached at the end of the zoom-in; onProgressUpdate
     * ignores progress until then.
     */
    private CustomDialog progressDialog;

    protected BasePresenter providePresenter() {
        return createPresenter();
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override public void beforeViewBound() {
        ImmersionBar.with(this)
                .reset()
                .init();
    }

    protected CommunityContract createPresenter() {
        return new CommunityPresenter();
    }

    @Override protected void initData() {
        // Reads the stored splash_images_path value and splits it into file paths.
        final List<String> imageList = CollectionUtils.split(MagicTribeApplication.getInstance().getStringValue("splash_images_path"));
        if (!CollectionUtils.isEmpty(imageList)) {
            // The isEmpty check keeps nextInt away from 0, which throws; with 3 paths the index is
            // 0, 1 or 2, seeded from the current time.
            final int randomIndex = new Random(System.currentTimeMillis()).nextInt(imageList.size());
            ((SplashActivityBinder) binding).splashImage.setImageBitmap(BitmapFactory.decodeFile(imageList.get(randomIndex)));
        } else {
            ((SplashActivityBinder) binding).splashImage.setImageResource(R.drawable.bg_splash);
        }
        requestPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(SplashSessionConsumer.create(this));
    }

    /**
     * The granted flag is not read, so checkSession runs whether or not permission was given.
     */
    static void onPermissionsResult(SplashActivity activity, Boolean granted) throws Exception {
        activity.checkSession();
    }

    final void checkSession() {
        // With a valid saved community the zoom starts at once; otherwise fetchCommunity is called
        // and this method does not start the animation itself.
        if (SessionManager.getCurrentCommunity().isValid()) {
            SessionManager.initCommunity(SessionManager.getSavedCommunityId());
            startSplashAnimation();
        } else {
            ((CommunityContract) presenter).fetchCommunity();
        }
    }

    @Override protected void initEvents() {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Branch init
        final Branch branch = Branch.getInstance();
        // Passes the launch intent's data URI so Branch can read a deep link; the result reaches
        // onBranchInit through BranchDeepLinkHandler.
        branch.initSession(BranchDeepLinkHandler.getInstance(), getIntent().getData(), this);
    }

    static void onBranchInit(JSONObject referringParams, BranchError error) {
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Replacing the stored intent means later getIntent calls, such as the one in onStart, see
        // the new intent's data.
        this.setIntent(intent);
    }

    @Override
    public void startSplashAnimation() {
        ((CommunityContract) presenter).showCommunity(SessionManager.getCurrentCommunity());
        final ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(((SplashActivityBinder) binding).splashImage, "scaleX", 1.f, 1.1f);
        final ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(((SplashActivityBinder) binding).splashImage, "scaleY", 1.f, 1.1f);
        showAnimator = new AnimatorSet();
        showAnimator.playTogether(scaleXAnim, scaleYAnim);
        showAnimator.setDuration(1500);
        // With a 1000 ms delay and a 1500 ms duration, the zoom ends about 2500 ms after start.
        showAnimator.setStartDelay(1000);
        showAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (((CommunityContract) presenter).isAllImagesCached()) {
                    launchMainActivity();
                } else {
                    // The dialog cannot be cancelled or closed by an outside touch and hides both
                    // buttons, so it stays until progress reaches 100.
                    progressDialog = new CustomDialog.DialogBuilder(SplashActivity.this)
                            .setTitle(AppUtils.getString(R.string.optimizing_for_device, Build.BRAND))
                            .setCancelable(false)
                            .setCanceledOnTouchOutside2(false)
                            .setPositiveVisible(false).setNegativeVisible(false)
                            .setProgressMode(true)
                            .setMaxProgress(100)
                            .buildAndShow();
                }
            }
        });
        showAnimator.start();
    }

    @Override
    public void onProgressUpdate(int progress) {
        if (progressDialog != null) {
            progressDialog.setProgress(progress);
            // Only a value equal to 100 dismisses the dialog and launches; lower values just
            // update the bar.
            if (progress == 100) {
                progressDialog.dismiss();
                launchMainActivity();
            }
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Removing listeners keeps an animation that ends after destroy from launching or
        // navigating.
        if (showAnimator != null) {
            showAnimator.removeAllListeners();
        }
        if (hideAnimator != null) {
            hideAnimator.removeAllListeners();
        }
    }

    private void launchMainActivity() {
        final ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(((SplashActivityBinder) binding).splashImage, "alpha", 1.f, 0.f);
        final ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(((SplashActivityBinder) binding).splashImage, "scaleX", 1.1f, 2.f);
        final ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(((SplashActivityBinder) binding).splashImage, "scaleY", 1.1f, 2.f);
        hideAnimator = new AnimatorSet();
        hideAnimator.playTogether(scaleXAnim, scaleYAnim, alphaAnim);
        // A 200 ms run that scales the image from 1.1 to 2 while fading alpha from 1 to 0.
        hideAnimator.setDuration(200);
        hideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // A non-empty sessionToken opens the main screen; an empty or null one opens the
                // login-register screen.
                if (!TextUtils.isEmpty(SessionManager.getCurrentUser().sessionToken)) {
                    ActivityNavigator.mainBuilder()
                            .start(SplashActivity.this);
                } else {
                    ActivityNavigator.loginRegisterBuilder()
                            .start(SplashActivity.this);
                }
                finish();
            }
        });
        hideAnimator.start();
    }
}
