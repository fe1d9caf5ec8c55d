/*
 * Renders a BannerGroup as one feed row whose text switcher cycles through the group's blog
 * titles. Each holder sends a throttled root click to BannerClickConsumer and owns a Switcher that
 * drives the text view. bindBanners pushes the titles, then starts or pauses rotation depending on
 * how many blogs there are.
 */
package com.prirara.tribe.android.module.feed.item;

import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.databinding.BannerItemBinding;
import com.prirara.tribe.android.model.entity.BannerGroup;
import com.prirara.tribe.android.util.rx.ClickThrottle;

import sumimakito.android.advtextswitcher.Switcher;

public class BannerItem extends BaseFeedItem<BannerItemBinding, BannerGroup, BannerItem.BannerViewHolder> {

    public BannerItem(FeedItemListener listener) {
        super(listener);
    }

    @Override
    protected BannerViewHolder createViewHolder(BannerItemBinding binding, FeedItemListener listener) {
        return new BannerViewHolder(binding, listener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_feed_banner;
    }

    static class BannerViewHolder extends BaseViewHolder<BannerItemBinding, BannerGroup> {

        private final Switcher switcher;

        BannerViewHolder(BannerItemBinding binding, FeedItemListener listener) {
            super(binding, listener);

            ClickThrottle.clicks(binding.getRoot()).subscribe(BannerClickConsumer.create(BannerViewHolder.this, listener));
            // The Switcher is created once per holder and reused across binds, so its paused state
            // carries over from one bound group to the next.
            switcher = new Switcher(binding.textSwitcher, 5000);
        }

        public void bindBanners(BannerGroup banners) {
            String[] textArray = new String[banners.blogs.size()];
            for (int i = 0; i < banners.blogs.size(); i++) {
                textArray[i] = banners.blogs.get(i).title;
            }
            // Titles keep list order, so position i in the switcher matches blogs.get(i), which
            // BannerClickConsumer relies on. An empty group yields an empty array and takes the
            // pause branch.
            binding.textSwitcher.setTexts(textArray, switcher.isPaused());

            // 只有一条时不自动轮播
            if (banners.blogs.size() > 1) {
                // start is called only when the switcher is paused, so rebinding leaves an already
                // running switcher alone.
                if (switcher.isPaused()) {
                    switcher.start();
                }
            } else {
                switcher.pause();
            }
        }

        @Override
        public void bindItemData(BannerGroup item) {
            bindBanners((BannerGroup) item);
        }
    }
}
