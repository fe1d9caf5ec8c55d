/*
 * Shows one blog in the feed as a card with a cover image, a title, a like count and a comment
 * count. The holder sets the image area's height once when it is built and sends clicks on the
 * card, the like label and the comment label, all through ClickThrottle, to the FeedItemListener.
 * bindFeed then fills the views from the blog inside each SectionHeader it is given.
 */
package com.prirara.tribe.android.module.feed.item;

import android.view.View;
import android.view.ViewGroup;

import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.model.entity.BlogContentBlock;
import com.prirara.tribe.android.model.entity.SectionHeader;
import com.prirara.tribe.android.databinding.FeedNormalItemBinder;
import com.prirara.tribe.android.util.AppUtils;
import com.prirara.tribe.android.util.ScreenUtil;
import com.prirara.tribe.android.util.glide.ImageLoader;
import com.prirara.tribe.android.util.rx.ClickThrottle;

public class FeedNormalItem extends BaseFeedItem<FeedNormalItemBinder, SectionHeader, FeedNormalItem.FeedNormalHolder> {

    public FeedNormalItem(FeedItemListener listener) {
        super(listener);
    }

    @Override
    protected FeedNormalHolder createViewHolder(FeedNormalItemBinder binding, FeedItemListener listener) {
        return new FeedNormalHolder(binding, listener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_feed_normal;
    }

    static class FeedNormalHolder extends BaseViewHolder<FeedNormalItemBinder, SectionHeader> {

        FeedNormalHolder(FeedNormalItemBinder binder, FeedItemListener listener) {
            super(binder, listener);
            final int screenWidth = ScreenUtil.getScreenWidth();
            final ViewGroup.LayoutParams lp = ((FeedNormalItemBinder) binding).imageLayout.getLayoutParams();
            // The height is the screen width minus three divider heights (passed through dpToPx),
            // halved, then divided by 1.3. With a 1080 px screen and 8 px from dpToPx that is
            // (1080 - 24) / 2 / 1.3, about 406 px after truncation.
            lp.height = (int) ((screenWidth - 3f * AppUtils.dpToPx(AppUtils.getDimension(R.dimen.feed_divider_height))) / 2f / 1.3f);
            ((FeedNormalItemBinder) binding).imageLayout.setLayoutParams(lp);

            // The position and the blog are read when a click arrives, not when the holder is
            // built, so each lambda uses whatever mItem and layout position the holder has at that
            // moment.
            ClickThrottle.clicks(((FeedNormalItemBinder) binding).getRoot())
                    .subscribe(v -> listener.onItemClick(getLayoutPosition(), ((SectionHeader) mItem).blog));

            ClickThrottle.clicks(((FeedNormalItemBinder) binding).tvLike)
                    .subscribe(v -> listener.onItemLike(getLayoutPosition(), ((SectionHeader) mItem).blog));

            // The comment click passes only the blog, with no position.
            ClickThrottle.clicks(((FeedNormalItemBinder) binding).tvComment)
                    .subscribe(v -> listener.onItemComment(((SectionHeader) mItem).blog));
        }

        @Override
        public void bindItemData(SectionHeader data) {
            bindFeed((SectionHeader) data);
        }

        /**
         * Expects blog and blog.blog to be non-null; the liked flag drives tvLike's selected
         * state.
         */
        public void bindFeed(SectionHeader blog) {
            // Title and counters
            ((FeedNormalItemBinder) binding).tvTitle.setText(blog.blog.title);
            ((FeedNormalItemBinder) binding).tvLike.setText(blog.blog.getLikeCountText());
            ((FeedNormalItemBinder) binding).tvLike.setSelected(blog.blog.liked);
            ((FeedNormalItemBinder) binding).tvComment.setText(blog.blog.getCommentCountText());

            // Cover image; the play badge only shows for videos
            final BlogContentBlock block = blog.blog.getMediaBlock();
            // With no cover block the cover falls back to the placeholder and the video badge is
            // cleared.
            if (block != null) {
                // Only "video" and "image" are handled; any other type leaves ivCover and ivVideo
                // unchanged.
                switch (block.type) {
                    case "video":
                        ((FeedNormalItemBinder) binding).ivVideo.setVisibility(View.VISIBLE);
                        // Videos use the thumbnail as the cover, while images load block.data
                        // itself.
                        ImageLoader.loadImageSimpleWithPlaceholder(((FeedNormalItemBinder) binding).ivCover, block.thumbnail, R.drawable.default_background);
                        break;
                    case "image":
                        ImageLoader.loadImageSimpleWithPlaceholder(((FeedNormalItemBinder) binding).ivCover, block.data, R.drawable.default_background);
                        ((FeedNormalItemBinder) binding).ivVideo.setVisibility(View.GONE);
                        break;
                }
            } else {
                ((FeedNormalItemBinder) binding).ivCover.setImageResource(R.drawable.default_background);
                ((FeedNormalItemBinder) binding).ivVideo.setVisibility(View.GONE);
            }
        }
    }
}
