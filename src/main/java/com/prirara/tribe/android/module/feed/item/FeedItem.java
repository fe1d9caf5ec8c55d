/*
 * Binds a Blog to a feed card. The card shows author, title, counts, an optional topic and link,
 * and either an image, a video player or an empty placeholder. The view holder sizes its media
 * from the screen width once. It subscribes throttled click streams that forward to
 * FeedItemListener through small consumer classes, and each bind resets every view it changes per
 * blog. On detach and recycle, the binder cancels the like animation on its stored binding before
 * the base handling runs.
 */
package com.prirara.tribe.android.module.feed.item;

import android.animation.Animator;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.databinding.FeedItemBinder;
import com.prirara.tribe.android.model.entity.Blog;
import com.prirara.tribe.android.model.entity.BlogContentBlock;
import com.prirara.tribe.android.util.Analytics;
import com.prirara.tribe.android.util.ImageUtils;
import com.prirara.tribe.android.util.NumberFormatter;
import com.prirara.tribe.android.util.ScreenUtil;
import com.prirara.tribe.android.util.glide.ImageLoader;
import com.prirara.tribe.android.util.rx.ClickThrottle;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;

public class FeedItem extends BaseFeedItem<FeedItemBinder, Blog, FeedItem.FeedItemViewHolder> {

    public static final String TAG = FeedItem.class.getSimpleName();

    /**
     * Each createViewHolder call replaces this field, so it holds the binding of the most recently
     * created holder.
     */
    private FeedItemBinder binding;

    public FeedItem(FeedItemListener listener) {
        super(listener);
    }

    protected FeedItemViewHolder createViewHolder(FeedItemBinder binding, FeedItemListener listener) {
        this.binding = binding;
        return new FeedItemViewHolder(binding, listener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_feed;
    }

    /**
     * Cancels the like animation on the stored binding, then runs the base detach handling.
     */
    protected void stopVideoOnDetach(FeedItemViewHolder holder) {
        binding.likeAnimation.cancelAnimation();
        super.onViewDetachedFromWindow(holder);
    }

    protected void stopVideoOnRecycle(FeedItemViewHolder holder) {
        binding.likeAnimation.cancelAnimation();
        super.onViewRecycled(holder);
    }

    /**
     * The cast relies on this binder only ever receiving its own FeedItemViewHolder instances.
     */
    @Override
    protected void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        stopVideoOnDetach((FeedItemViewHolder) holder);
    }

    @Override
    protected void onViewRecycled(RecyclerView.ViewHolder holder) {
        stopVideoOnRecycle((FeedItemViewHolder) holder);
    }

    static class FeedItemViewHolder extends BaseViewHolder<FeedItemBinder, Blog> {

        /**
         * Each holder has one builder, which is reconfigured on every video bind.
         */
        private GSYVideoOptionBuilder optionBuilder = new GSYVideoOptionBuilder();

        FeedItemViewHolder(FeedItemBinder binding, FeedItemListener listener) {
            super(binding, listener);

            // Sizes are fixed once per holder from the screen width, not recalculated per blog.
            int screenWidth = ScreenUtil.getScreenWidth();

            ViewGroup.LayoutParams lpImg = binding.image.getLayoutParams();
            // Image height is the width divided by 1.9. For a 1080 px screen, 1080 / 1.9 = 568.4,
            // truncated to 568.
            lpImg.height = (int) (screenWidth / 1.9f);
            binding.image.setLayoutParams(lpImg);

            ViewGroup.LayoutParams lpVideo = binding.videoPlayer.getLayoutParams();
            // Video uses a 16:9 box. For a 1080 px screen, 1080 / 16 * 9 = 607.5, truncated to
            // 607.
            lpVideo.height = (int) (screenWidth / 16f * 9);
            binding.videoPlayer.setLayoutParams(lpVideo);
            // Caps the link label at half the screen width minus 10 dp.
            binding.link.setMaxWidth(screenWidth / 2 - ScreenUtil.dp2px(10f));

            // Each consumer reads mItem when the click arrives, so a holder rebound to another
            // blog reports the new blog without resubscribing. Link clicks go to
            // ItemDislikeConsumer and nickname clicks go to ItemAvatarClickConsumer.
            ClickThrottle.clicks(binding.getRoot()).subscribe(ItemClickConsumer.create(FeedItemViewHolder.this));
            ClickThrottle.clicks(binding.avatar).subscribe(ItemAuthorClickConsumer.create(FeedItemViewHolder.this));
            ClickThrottle.clicks(binding.nickname).subscribe(ItemAvatarClickConsumer.create(FeedItemViewHolder.this));
            ClickThrottle.clicks(binding.link).subscribe(ItemDislikeConsumer.create(FeedItemViewHolder.this));
            ClickThrottle.clicks(binding.likeButton).subscribe(ItemLikeConsumer.create(FeedItemViewHolder.this));
            ClickThrottle.clicks(binding.commentButton).subscribe(ItemCommentConsumer.create(FeedItemViewHolder.this));
            ClickThrottle.clicks(binding.shareButton).subscribe(ItemMoreConsumer.create(FeedItemViewHolder.this));

            // The animation view is visible only while playing and is hidden again on both end and
            // cancel, so the cancel on detach or recycle also hides it.
            binding.likeAnimation.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    binding.likeAnimation.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    binding.likeAnimation.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    binding.likeAnimation.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

            // The player's own share and back buttons are hidden. Share events the player fires
            // still reach onItemShare through the listener set below.
            binding.videoPlayer.getShareButton().setVisibility(View.GONE);
            binding.videoPlayer.getBackButton().setVisibility(View.GONE);
            binding.videoPlayer.setOnShareClickListener(VideoShareClickListener.create(FeedItemViewHolder.this));
            binding.videoPlayer.getFullscreenButton().setOnClickListener(VideoFullscreenClickListener.create(FeedItemViewHolder.this));
        }

        public void bindItem(Blog blog) {
            ImageLoader.loadImage(binding.avatar, blog.author.avatar);
            binding.nickname.setText(blog.author.nickname);
            binding.title.setText(blog.title);
            binding.time.setText(NumberFormatter.formatRelativeTime(blog.createdAt));
            // The time label's alpha comes from Analytics, with 1f passed as the fallback
            // argument.
            binding.time.setAlpha(Analytics.getFloatValue("FloatTimeOpacity", 1f));
            binding.level.setImageResource(ImageUtils.getLevelIcon(blog.author.level));
            binding.likeCount.setText(blog.getLikeCountText());
            binding.likeIcon.setSelected(blog.liked);
            binding.commentCount.setText(blog.getCommentCountText());

            // Only displayType "Item" hides the type label. A null displayType throws
            // NullPointerException, as any switch on a null String does.
            switch (blog.displayType) {
                case "Item":
                    binding.typeLabel.setVisibility(View.GONE);
                    break;
                default:
                    binding.typeLabel.setVisibility(View.VISIBLE);
                    break;
            }

            // The topic and link branches both set visibility explicitly, so a recycled card never
            // keeps the topic or link state of a previous blog.
            boolean topicVisible = !TextUtils.isEmpty(blog.topicName);
            if (topicVisible) {
                binding.topic.setVisibility(View.VISIBLE);
                binding.topic.setText(blog.topicName);
            } else {
                binding.topic.setVisibility(View.GONE);
            }

            // Requires both type "Link" and a non-empty linkTitle. Calling "Link".equals tolerates
            // a null type.
            boolean linkVisible = "Link".equals(blog.type) && !TextUtils.isEmpty(blog.linkTitle);
            if (linkVisible) {
                binding.link.setVisibility(View.VISIBLE);
                binding.link.setText(blog.linkTitle);

                Drawable drawable = binding.getRoot().getResources().getDrawable(R.drawable.ic_home_link);
                // The title's left drawable marks link posts and is cleared in the else branch, so
                // recycled rows reset.
                binding.title.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            } else {
                binding.link.setVisibility(View.GONE);
                binding.title.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }

            // Only one media block is shown. When one exists, the placeholder is hidden and
            // exactly one of image or video is made visible.
            BlogContentBlock block = blog.getMediaBlock();
            if (block != null) {
                binding.emptyMedia.setVisibility(View.GONE);

                switch (block.type) {
                    case "image":
                        bindImage(block);
                        break;
                    case "video":
                        bindVideo(block);
                        break;
                }
            } else {
                // 没有图片或视频
                binding.image.setVisibility(View.GONE);
                binding.videoPlayer.setVisibility(View.GONE);

                binding.emptyMedia.setVisibility(View.VISIBLE);
            }
        }

        private void bindVideo(BlogContentBlock block) {
            binding.image.setVisibility(View.GONE);
            binding.videoPlayer.setVisibility(View.VISIBLE);
            binding.videoPlayer.loadThumb(block.thumbnail);

            // Every bind sets the URL, play tag and play position on the shared builder again
            // before build applies them to this holder's player. The play position is the holder's
            // current layout position.
            optionBuilder.setIsTouchWiget(false)
                    .setUrl(block.data)
                    .setCacheWithPlay(true)
                    .setRotateViewAuto(true)
                    .setLockLand(true)
                    .setPlayTag(TAG)
                    .setShowFullAnimation(true)
                    .setNeedLockFull(true)
                    .setPlayPosition(getLayoutPosition()).build(binding.videoPlayer);
            binding.videoPlayer.getTopContainer().setVisibility(View.GONE);
        }

        private void bindImage(BlogContentBlock block) {
            binding.image.setVisibility(View.VISIBLE);
            binding.videoPlayer.setVisibility(View.GONE);
            // default_background is passed as the placeholder for the image request.
            ImageLoader.loadImageSimpleWithPlaceholder(binding.image, block.data, R.drawable.default_background);
        }

        @Override
        public void bindItemData(Blog item) {
            bindItem(item);
        }
    }
}
