// Stand-in for GSYVideoPlayer 2.1 (com.shuyu:GSYVideoPlayer): GSYBaseVideoPlayer, a player view
// built from the subclass's layout (views with the ids start, layout_top, back, fullscreen and
// thumb), keeping its url, options, state and cover, and playing in a full-window copy of itself.
// It decodes no video (a device/renderer stand-in): playing is a state the manager holds.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

public abstract class GSYBaseVideoPlayer extends FrameLayout {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    /** Tag of the full-window copy in the activity's content view. */
    static final String FULLSCREEN_TAG = "GSYVideoPlayer.fullscreen";

    protected Context mContext;
    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected View mStartButton;
    protected ViewGroup mTopContainer;
    protected View mBackButton;
    protected View mFullscreenButton;
    protected View mThumbImageViewLayout;
    protected String mUrl;
    protected boolean mCache;
    protected String mTitle;
    protected String mPlayTag = "";
    protected int mPlayPosition = -1;
    protected boolean mIsTouchWiget = true;
    protected boolean mRotateViewAuto = true;
    protected boolean mLockLand;
    protected boolean mShowFullAnimation = true;
    protected boolean mNeedLockFull;
    protected boolean mIfCurrentIsFullscreen;
    /** For a full-window copy: the player it was opened from. */
    GSYBaseVideoPlayer mSmallPlayer;

    public GSYBaseVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag;
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public abstract int getLayoutId();

    protected void init(Context context) {
        mContext = context;
        if (getLayoutId() != 0) {
            View.inflate(context, getLayoutId(), this);
        }
        mStartButton = findViewByName("start");
        mTopContainer = (ViewGroup) findViewByName("layout_top");
        mBackButton = findViewByName("back");
        mFullscreenButton = findViewByName("fullscreen");
        mThumbImageViewLayout = findViewByName("thumb");
        if (mStartButton != null) {
            mStartButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickStartIcon();
                }
            });
        }
        if (mFullscreenButton instanceof ImageView) {
            int res = mIfCurrentIsFullscreen ? getShrinkImageRes() : getEnlargeImageRes();
            if (res != 0) {
                ((ImageView) mFullscreenButton).setImageResource(res);
            }
        }
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    private View findViewByName(String idName) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        return id == 0 ? null : findViewById(id);
    }

    public int getEnlargeImageRes() {
        // 0 leaves the layout's icon; GSYVideoPlayer returns its own enlarge drawable unless one
        // is set.
        return 0;
    }

    public int getShrinkImageRes() {
        return 0;
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        mCache = cacheWithPlay;
        mTitle = title;
        GSYVideoManager manager = GSYVideoManager.instance();
        if (manager.getPlayer() != this) {
            setStateAndUi(CURRENT_STATE_NORMAL);
        } else if (manager.getPlayPosition() != mPlayPosition || !manager.getPlayTag().equals(mPlayTag)) {
            // This view now shows another video than the one it plays.
            manager.releaseMediaPlayer();
        }
        return true;
    }

    public void setPlayTag(String playTag) {
        mPlayTag = playTag;
    }

    public void setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    public void setRotateViewAuto(boolean rotateViewAuto) {
        mRotateViewAuto = rotateViewAuto;
    }

    public void setLockLand(boolean lockLand) {
        mLockLand = lockLand;
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
        mShowFullAnimation = showFullAnimation;
    }

    public void setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public View getBackButton() {
        return mBackButton;
    }

    public View getFullscreenButton() {
        return mFullscreenButton;
    }

    /** Starts playing at once, this player taking the shared playback over. */
    public void startPlayLogic() {
        GSYVideoManager.instance().setPlayer(this, mPlayTag, mPlayPosition);
        setStateAndUi(CURRENT_STATE_PREPAREING);
        // Goes straight from preparing to playing, or to error for an empty url; GSYVideoPlayer
        // waits for the player's prepared callback.
        setStateAndUi(mUrl == null || mUrl.isEmpty() ? CURRENT_STATE_ERROR : CURRENT_STATE_PLAYING);
    }

    /** The start button: plays (asking first off Wi-Fi for a remote video), pauses or resumes. */
    protected void clickStartIcon() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            onVideoPause();
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            onVideoResume();
        } else if (mUrl != null && !mUrl.startsWith("file") && !isWifiConnected()) {
            showWifiDialog();
        } else {
            startPlayLogic();
        }
    }

    private boolean isWifiConnected() {
        ConnectivityManager manager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** Asked before playing off Wi-Fi; without a dialog of the subclass's own, it plays. */
    protected void showWifiDialog() {
        // GSYVideoPlayer shows a confirm dialog here; this stub plays without asking.
        startPlayLogic();
    }

    public void onVideoPause() {
        setStateAndUi(CURRENT_STATE_PAUSE);
    }

    public void onVideoResume() {
        setStateAndUi(CURRENT_STATE_PLAYING);
    }

    /** Back to the cover, as before playing. */
    public void onVideoReset() {
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    protected void setStateAndUi(int state) {
        mCurrentState = state;
        if (mThumbImageViewLayout != null) {
            mThumbImageViewLayout.setVisibility(state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_PAUSE
                    || state == CURRENT_STATE_PREPAREING ? View.INVISIBLE : View.VISIBLE);
        }
        updateStartImage();
    }

    /** Shows the state on the start button; the subclass draws its icons. */
    protected void updateStartImage() {
    }

    /**
     * Opens a full-window copy of this player (same class, built with fullFlag true) over the
     * activity's content, carrying the url, options and state over; statusBar hides the status bar.
     */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // actionBar is ignored in this stub; GSYVideoPlayer hides the support action bar when it
        // is true.
        Activity activity = (Activity) context;
        GSYBaseVideoPlayer full;
        try {
            full = getClass().getConstructor(Context.class, Boolean.class).newInstance(context, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(getClass() + " needs a (Context, Boolean) constructor", e);
        }
        full.setTag(FULLSCREEN_TAG);
        full.mSmallPlayer = this;
        full.setUp(mUrl, mCache, mTitle);
        full.mPlayTag = mPlayTag;
        full.mPlayPosition = mPlayPosition;
        full.mIsTouchWiget = mIsTouchWiget;
        full.mRotateViewAuto = mRotateViewAuto;
        full.mLockLand = mLockLand;
        full.mShowFullAnimation = mShowFullAnimation;
        full.mNeedLockFull = mNeedLockFull;
        if (statusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        content.addView(full, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        int state = mCurrentState;
        if (GSYVideoManager.instance().getPlayer() == this) {
            GSYVideoManager.instance().setPlayer(full, mPlayTag, mPlayPosition);
        }
        full.setStateAndUi(state);
        setStateAndUi(CURRENT_STATE_NORMAL);
        return full;
    }

    /** Closes the full-window copy, handing its state back to the player it came from. */
    void closeWindowFullscreen(Activity activity) {
        ((ViewGroup) getParent()).removeView(this);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        int state = mCurrentState;
        if (GSYVideoManager.instance().getPlayer() == this) {
            GSYVideoManager.instance().setPlayer(mSmallPlayer, mPlayTag, mPlayPosition);
        }
        mSmallPlayer.setStateAndUi(state);
    }
}
