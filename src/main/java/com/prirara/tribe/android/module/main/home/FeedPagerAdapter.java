/*
 * Supplies four feed pages to a pager: featured, new, a topic feed and attention, each a
 * FeedFragment built through ActivityNavigator. Each fragment it creates gets a
 * FeedRefreshListener, so a refresh reloads that fragment and then notifies the outer
 * FeedCallback. The topic page takes its topic from the list given at construction, and
 * refreshTopic can later point that same page at another topic.
 */
package com.prirara.tribe.android.module.main.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.prirara.tribe.android.model.entity.ItemModel;
import com.prirara.tribe.android.module.base.adapter.BaseFragmentPagerAdapter;
import com.prirara.tribe.android.module.feed.FeedCallback;
import com.prirara.tribe.android.module.feed.FeedFragment;
import com.prirara.tribe.android.module.feed.FeedType;
import com.prirara.tribe.android.util.CollectionUtils;

import java.util.List;

import app.navigation.ActivityNavigator;

public class FeedPagerAdapter extends BaseFragmentPagerAdapter {

    private List<ItemModel> topics;
    /**
     * Package-visible so that FeedRefreshListener can forward page refreshes to it.
     */
    FeedCallback feedListener;

    public FeedPagerAdapter(FragmentManager fm, String[] titles, List<ItemModel> topics,
                            FeedCallback feedListener) {
        super(fm, titles);
        this.topics = topics;
        this.feedListener = feedListener;
    }

    @Override
    protected Fragment createFragment(int position) {

        FeedFragment feedFragment;

        // Positions 0 to 3 map to fixed feed types; any other position yields null, with no
        // callback attached.
        switch (position) {

            case 0:
                feedFragment = ActivityNavigator.feedFragmentBuilder(FeedType.FEATURED).build();
                break;
            case 1:
                feedFragment = ActivityNavigator.feedFragmentBuilder(FeedType.NEW).build();
                break;
            case 2:
                // Page 2 is the topic feed; its topic id comes from getTopicId when the fragment
                // is created.
                feedFragment = ActivityNavigator.feedFragmentBuilder(FeedType.TOPIC_BLOG)
                        .topicId(getTopicId()).build();
                break;
            case 3:
                feedFragment = ActivityNavigator.feedFragmentBuilder(FeedType.ATTENTION).build();

                break;
            default:
                return null;
        }

        // Pairs this adapter with the new fragment, so a refresh request from the fragment reloads
        // it and is then passed on to feedListener.
        feedFragment.setFeedCallback(FeedRefreshListener.create(this, feedFragment));

        return feedFragment;
    }


    // Prefers the topic titled "讨论", otherwise falls back to the first topic.
    private String getTopicId() {
        if (!CollectionUtils.isEmpty(topics)) {
            for (ItemModel item : topics) {
                if ("讨论".equals(item.name)) {
                    return item.id;
                }
            }
            // With no name match the first topic wins; for example, topics [A, B] with neither
            // carrying the preferred name yield A's id.
            return topics.get(0).id;
        }
        return "";
    }

    /**
     * The page's fragment: the one the pager made, or a new one while the page is not made yet.
     */
    public Fragment getFragment(int position) {
        return getItem(position);
    }

    /**
     * Acts only on page 2, the topic feed; if getFragment does not return a FeedFragment there,
     * nothing happens.
     */
    public void refreshTopic(String topicId) {
        Fragment fragment = getFragment(2);
        if (fragment instanceof FeedFragment) {
            ((FeedFragment) fragment).updateTopic(topicId);
        }
    }
}
