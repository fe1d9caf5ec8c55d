/*
 * Lists topics in the drawer, each row showing a name and an icon loaded with a default-image
 * placeholder. It also declares TopicDrawerListener, the callback interface that the drawer
 * header, its click consumers, the check-in ring listener and the topic rows all report to. Each
 * row holder subscribes once, at construction, to its root's throttled clicks through
 * TopicClickConsumer, which hands the row's current ItemModel to openTopicItem. The listener
 * passed to the constructor is shared by each holder made through createHolder.
 */
package com.prirara.tribe.android.module.main.home;

import android.databinding.ViewDataBinding;

import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.model.entity.ItemModel;
import com.prirara.tribe.android.databinding.MainBinding;
import com.prirara.tribe.android.databinding.MainDrawerTopicItemBinder;
import com.prirara.tribe.android.module.base.adapter.BaseRecyclerAdapter;
import com.prirara.tribe.android.util.glide.ImageLoader;
import com.prirara.tribe.android.util.rx.ClickThrottle;

public class TopicDrawerAdapter extends BaseRecyclerAdapter {

    @Override
    protected BaseViewHolder newViewHolder(ViewDataBinding binding) {
        return createHolder((MainDrawerTopicItemBinder) binding);
    }

    public interface TopicDrawerListener {

        void openFeed();

        void openProfile();

        void openSearch();

        void openTasks();

        void openSettings();

        void openNotifications();

        void openTopic();

        /**
         * Receives the header binding from RingProgressListener after a ring finish that is not
         * flagged as a long press.
         */
        void openCheckIn(MainBinding binding);

        void openTopicItem(ItemModel item);

        /**
         * Called by LogoutActionConsumer when the header's logout view is clicked.
         */
        void onBackPressed();

        void openHome();
    }

    private final TopicDrawerListener listener;

    public TopicDrawerAdapter(TopicDrawerListener listener) {
        this.listener = listener;
    }

    protected TopicDrawerHolder createHolder(MainDrawerTopicItemBinder binding) {
        TopicDrawerHolder holder = new TopicDrawerHolder(binding, listener);
        return holder;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_main_drawer_topic;
    }

    static class TopicDrawerHolder extends BaseViewHolder {

        TopicDrawerHolder(MainDrawerTopicItemBinder binding, TopicDrawerListener listener) {
            super(binding);

            ClickThrottle.clicks(binding.getRoot())
                    .subscribe(TopicClickConsumer.create(this, listener));
        }

        @Override
        public void bindItemData(Object item) {
            bindTopic((ItemModel) item);
        }

        /**
         * Binds only the name and the icon; ImageLoader shows the default image as a placeholder
         * while the icon URL loads.
         */
        public void bindTopic(ItemModel item) {
            ((MainDrawerTopicItemBinder) binding).topicTitle.setText(item.name);
            ImageLoader.loadImageWithPlaceholder(((MainDrawerTopicItemBinder) binding).topicImage, item.iconUrl,
                    R.drawable.ic_default_image);
        }
    }

}
