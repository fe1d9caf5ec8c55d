/*
 * Renders a video block inside the content frame using a GSY video player. Each holder sizes its
 * player once at creation to a 16:9 box across the screen width and wires the share and fullscreen
 * handlers. A full bind loads the thumbnail and rebuilds the player options for the new URL. A
 * partial bind with a Boolean payload can start playback. The play tag and list position are
 * passed so the player library can tell rows apart.
 */
package com.prirara.tribe.android.module.blogdetail.adapter;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.databinding.BlogContentVideoItemBinder;
import com.prirara.tribe.android.model.entity.BlogContentBlock;
import com.prirara.tribe.android.module.blogdetail.BlogDetailView;
import com.prirara.tribe.android.module.blogdetail.item.BlogItem;
import com.prirara.tribe.android.module.blogdetail.item.BlogVideoItem;
import com.prirara.tribe.android.util.ScreenUtil;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;

import java.util.List;

public class VideoContentAdapter extends ContentFrameAdapterItem {
    /**
     * One play tag shared by every video row; it goes to the player options together with the row
     * position.
     */
    public static final String TAG = VideoContentAdapter.class.getSimpleName();

    public VideoContentAdapter(BlogDetailView callback) {
        super(callback);
    }

    @Override
    protected BaseSubViewHolder createSubViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    protected VideoViewHolder createHolder(LayoutInflater inflater, ViewGroup parent) {
        return new VideoViewHolder((BlogContentVideoItemBinder) DataBindingUtil.inflate(inflater, R.layout.item_blog_content_video,
                parent, false), callback);
    }

    @Override
    protected void bindSubItem(BaseSubViewHolder holder, BlogItem item) {
        bindVideo((VideoViewHolder) holder, (BlogVideoItem) item);
    }

    protected void bindVideo(VideoViewHolder holder, BlogVideoItem item) {
        holder.setupPlayer(item.content);
    }

    /**
     * Payload path for partial updates. Unlike the full bind, it does not call setupPlayer, so the
     * thumbnail and options are left as they were.
     */
    @Override
    protected void bindSubItem(BaseSubViewHolder holder, BlogItem item, List payloads) {
        bindVideoPayload((VideoViewHolder) holder, (BlogVideoItem) item, payloads);
    }

    protected void bindVideoPayload(VideoViewHolder holder, BlogVideoItem item, List<Object> payloads) {
        holder.handlePayload(item, payloads);
    }

    static class VideoViewHolder extends BaseSubViewHolder {
        BlogContentVideoItemBinder binding;
        /**
         * One builder per holder, reconfigured and reapplied on each full bind.
         */
        private GSYVideoOptionBuilder optionBuilder;

        public VideoViewHolder(BlogContentVideoItemBinder binding, BlogDetailView callback) {
            super(binding.getRoot());
            this.binding = binding;
            optionBuilder = new GSYVideoOptionBuilder();

            int videoWidth = ScreenUtil.getScreenWidth();
            ViewGroup.LayoutParams layoutParams = this.binding.videoPlayer.getLayoutParams();
            // Height for a 16:9 frame. For a 1080 px wide screen, 1080 / 16 = 67.5, times 9 =
            // 607.5, which truncates to 607.
            layoutParams.height = (int) (videoWidth / 16f * 9);
            this.binding.videoPlayer.setLayoutParams(layoutParams);

            // The player's own share and back buttons are hidden, while its share listener is
            // still set to the post callback.
            this.binding.videoPlayer.getShareButton().setVisibility(View.GONE);
            this.binding.videoPlayer.getBackButton().setVisibility(View.GONE);
            this.binding.videoPlayer.setOnShareClickListener(ShareClickListener.create(callback));
            this.binding.videoPlayer.getFullscreenButton().setOnClickListener(FullscreenClickListener.create(this));
        }

        private void setupPlayer(BlogContentBlock video) {
            binding.videoPlayer.loadThumb(video.thumbnail);
            // build applies every option to the player. The play position is read from
            // frame.getLayoutPosition() at bind time, so it reflects where this row currently
            // sits.
            optionBuilder
                    .setIsTouchWiget(false)
                    .setUrl(video.data)
                    .setCacheWithPlay(true)
                    .setRotateViewAuto(true)
                    .setLockLand(true)
                    .setPlayTag(TAG)
                    .setShowFullAnimation(true)
                    .setNeedLockFull(true)
                    .setPlayPosition(frame.getLayoutPosition())
                    .build(binding.videoPlayer);

            // The top container is hidden after build, so it stays off once the options are
            // applied.
            binding.videoPlayer.getTopContainer().setVisibility(View.GONE);
        }

        public void handlePayload(BlogVideoItem item, List<Object> payloads) {
            // Precondition: payloads must not be empty, because get(0) throws on an empty list.
            // Only the first payload is examined, and any payload that is not a Boolean is
            // ignored.
            if (payloads.get(0) instanceof Boolean) {
                boolean autoPlay = (boolean) payloads.get(0);
                // state 0: the player has not started yet
                if (autoPlay && binding.videoPlayer.getCurrentState() == 0) {
                    // Starts playback only for a true payload while the player is still in state
                    // 0; any other state is left alone, so a running video is not restarted.
                    binding.videoPlayer.startPlayLogic();
                }
            }
        }
    }
}
