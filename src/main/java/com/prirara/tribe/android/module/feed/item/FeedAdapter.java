/*
 * Maps each feed model class to the binder that draws it, so one RecyclerView can show a mixed
 * list of banners, topics, section headers, blogs and an end marker. Every binder except
 * NoMoreItem receives the listener passed in here.
 */
package com.prirara.tribe.android.module.feed.item;

import com.prirara.tribe.android.model.entity.BannerGroup;
import com.prirara.tribe.android.model.entity.Blog;
import com.prirara.tribe.android.model.entity.SectionHeader;
import com.prirara.tribe.android.model.entity.TopicItem;
import com.prirara.tribe.android.module.feed.model.NoMoreData;

import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class FeedAdapter extends MultiTypeAdapter {

    public FeedAdapter(BaseFeedItem.FeedItemListener listener) {
        BannerItem bannerItem = new BannerItem(listener);
        register(BannerGroup.class, bannerItem);

        TopicFeedItem topicFeedItem = new TopicFeedItem(listener);
        register(TopicItem.class, topicFeedItem);

        FeedNormalItem feedNormalItem = new FeedNormalItem(listener);
        // Section headers are drawn by FeedNormalItem.
        register(SectionHeader.class, feedNormalItem);


        FeedItem feedItem = new FeedItem(listener);
        register(Blog.class, feedItem);

        NoMoreItem noMoreItem = new NoMoreItem();
        register(NoMoreData.class, noMoreItem);

    }

    @Override
    public List<Object> getItems() {
        // Narrows the declared type to List<Object> with an unchecked cast.
        return (List<Object>) super.getItems();
    }
}
