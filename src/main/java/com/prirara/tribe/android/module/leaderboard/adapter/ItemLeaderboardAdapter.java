/*
 * Binds each ranked row below the header: rank number, avatar, nickname, level icon and
 * type-specific score. Each holder subscribes its root view's clicks once at construction. Clicks
 * go through ItemClickConsumer to openProfile, which passes the id of mItem to the listener.
 */
package com.prirara.tribe.android.module.leaderboard.adapter;

import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.model.entity.Person;
import com.prirara.tribe.android.databinding.LeaderboardsItemBinder;
import com.prirara.tribe.android.util.ImageUtils;
import com.prirara.tribe.android.util.glide.ImageLoader;
import com.prirara.tribe.android.util.rx.ClickThrottle;

public class ItemLeaderboardAdapter extends BaseLeaderboardAdapter<LeaderboardsItemBinder, Person,
        ItemLeaderboardAdapter.ItemViewHolder> {

    @Override
    protected ItemViewHolder newViewHolder(LeaderboardsItemBinder binding) {
        return new ItemViewHolder(binding, listener, mType);
    }

    public ItemLeaderboardAdapter(ProfileClickListener listener, String mType) {
        super(listener, mType);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_leaderboards;
    }

    static class ItemViewHolder extends BaseLeaderboardAdapter.LeaderboardViewHolder<LeaderboardsItemBinder, Person> {

        @Override
        public void bindItemData(Person item) {
            bindItem(item);
        }

        protected ItemViewHolder(LeaderboardsItemBinder binding, ProfileClickListener listener, String mType) {
            super(binding, listener, mType);

            ClickThrottle.clicks(binding.getRoot())
                    .subscribe(ItemClickConsumer.create(this, listener));
        }

        /**
         * Reads mItem when the click arrives rather than when the holder was built.
         */
        void openProfile(ProfileClickListener listener) {
            listener.onProfileClick(mItem.id);
        }

        /**
         * The rank comes from the layout position. The header takes position 0, so the row at
         * position 1 shows 4 and position 2 shows 5, continuing after the three header slots.
         */
        public void bindItem(Person person) {
            // The first three ranks are shown in the header.
            binding.rankText.setText(String.valueOf(getLayoutPosition() + 3));

            ImageLoader.loadImage(binding.avatar, person.avatar);
            binding.nameText.setText(person.nickname);

            binding.levelIcon.setImageResource(ImageUtils.getLevelIcon(person.level));

            binding.scoreText.setText(formatScore(person));
        }

    }

}
