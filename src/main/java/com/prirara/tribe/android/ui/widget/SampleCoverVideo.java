/*
 * Video player built on GSYVideoPlayer's StandardGSYVideoPlayer that adds a cover thumbnail and a
 * share button through its own layout_video layout. Tapping the thumbnail starts playback, and the
 * share button forwards to a listener the host sets. Fullscreen copies get that listener and the
 * cover URL handed over. It also supplies its own start-button icons and fullscreen button
 * drawables, and checks the network before the non-Wi-Fi prompt.
 */
package com.prirara.tribe.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.util.NetworkUtils;
import com.prirara.tribe.android.util.dialog.CustomDialog;
import com.prirara.tribe.android.util.glide.ImageLoader;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * 显示封面的播放器
 *
 */

public class SampleCoverVideo extends StandardGSYVideoPlayer {

    private ImageView iv_thumb;
    /**
     * Cover URL kept so the fullscreen player can load the same thumbnail.
     */
    private String mUrl;
    View.OnClickListener onShareClickListener;
    private ImageView shareImage;

    public SampleCoverVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public SampleCoverVideo(Context context) {
        super(context);
    }

    public SampleCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        // layout_video must provide thumbImage and iv_share; a missing id leaves the field null
        // and the setOnClickListener calls below throw.
        super.init(context);
        iv_thumb = findViewById(R.id.thumbImage);
        shareImage = findViewById(R.id.iv_share);

        iv_thumb.setOnClickListener(ThumbClickListener.create(this));
        shareImage.setOnClickListener(ShareClickListener.create(this));
    }

    public ViewGroup getTopContainer() {
        return mTopContainer;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_video;
    }

    public void setOnShareClickListener(View.OnClickListener listener) {
        onShareClickListener = listener;
    }

    public void loadThumb(String url) {
        mUrl = url;
        ImageLoader.loadImageSimple(iv_thumb, url);
    }

    public ImageView getShareButton() {
        return shareImage;
    }

    /**
     * 全屏播放时，将分享监听和封面传给全屏播放器
     */
    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        GSYBaseVideoPlayer gsyVideoPlayer = super.startWindowFullscreen(context, actionBar, statusBar);
        // The cast assumes the fullscreen player returned by the base class is also a
        // SampleCoverVideo.
        SampleCoverVideo gsyVideoPlayer1 = (SampleCoverVideo) gsyVideoPlayer;
        gsyVideoPlayer1.setOnShareClickListener(onShareClickListener);
        gsyVideoPlayer1.loadThumb(mUrl);
        return gsyVideoPlayer;
    }

    @Override
    protected void updateStartImage() {
        // Only an ImageView start button gets icons: pause while playing, reload on error, play in
        // every other state.
        if (mStartButton instanceof ImageView) {
            ImageView tempImageView = (ImageView) mStartButton;
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                tempImageView.setImageResource(R.drawable.ic_home_video_pause_n);
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                tempImageView.setImageResource(R.drawable.ic_video_reload_n);
            } else {
                tempImageView.setImageResource(R.drawable.ic_home_video_play_n);
            }
        }
    }

    @Override
    protected void showWifiDialog() {
        //无网络时提示，否则询问是否继续播放
        if (!NetworkUtils.isAvailable(mContext)) {
            Toast.makeText(mContext, getResources().getString(R.string.no_network), Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the positive button gets a listener here.
        new CustomDialog.DialogBuilder(mContext)
                .setTitle(R.string.alert_video_not_wifi)
                .setPositiveText(R.string.continue_play)
                .setPositiveClickListener(CoverVideoClickListener.create(this))
                .buildAndShow();
    }

    @Override
    public int getEnlargeImageRes() {
        return R.drawable.sel_video_click_fullscreen;
    }

    @Override
    public int getShrinkImageRes() {
        return R.drawable.sel_video_click_zoom;
    }

}
