/*
 * Binds the leaderboard's header row: the current community's icon and name plus up to three
 * podium slots. rankings is the same list object the fragment fills in showLeaderboard, and each
 * HeaderViewHolder keeps it as topThree, so every bind sees the latest top entries without a copy.
 * Each holder wires its three avatar click consumers once, at construction, and they look up the
 * clicked person in topThree when the click arrives.
 */
package com.prirara.tribe.android.module.leaderboard.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.model.entity.Person;
import com.prirara.tribe.android.databinding.LeaderboardsHeaderItemBinder;
import com.prirara.tribe.android.databinding.LeaderboardsLayoutBinder;
import com.prirara.tribe.android.util.ImageUtils;
import com.prirara.tribe.android.util.SessionManager;
import com.prirara.tribe.android.util.glide.ImageLoader;
import com.prirara.tribe.android.util.rx.ClickThrottle;

import java.util.List;

public class HeaderLeaderboardAdapter extends BaseLeaderboardAdapter<LeaderboardsHeaderItemBinder, Object,
        HeaderLeaderboardAdapter.HeaderViewHolder> {

    private final List<Person> rankings;

    @Override
    protected HeaderViewHolder newViewHolder(LeaderboardsHeaderItemBinder binding) {
        return new HeaderViewHolder(binding, listener, mType, rankings);
    }

    public HeaderLeaderboardAdapter(ProfileClickListener listener, String mType, List<Person> rankings) {
        super(listener, mType);
        this.rankings = rankings;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_leaderboards_header;
    }

    static class HeaderViewHolder extends BaseLeaderboardAdapter.LeaderboardViewHolder<LeaderboardsHeaderItemBinder, Object> {

        /**
         * Not copied, so changes made by the list's owner show up at the next bind and the next
         * click.
         */
        final List<Person> topThree;

        HeaderViewHolder(LeaderboardsHeaderItemBinder binding, ProfileClickListener listener,
                         String mType, List<Person> topThree) {
            super(binding, listener, mType);

            this.topThree = topThree;

            // Subscribed once per holder, so rebinding adds no duplicate click handlers.
            ClickThrottle.clicks(binding.firstAvatar)
                    .subscribe(HeaderFirstClickConsumer.create(this, listener));

            ClickThrottle.clicks(binding.secondAvatar)
                    .subscribe(HeaderSecondClickConsumer.create(this, listener));

            ClickThrottle.clicks(binding.thirdAvatar)
                    .subscribe(HeaderThirdClickConsumer.create(this, listener));
        }

        @Override
        public void bindItemData(Object item) {
            // Icon and name are read from SessionManager on every bind, not from the bound item,
            // which is only a placeholder.
            ImageLoader.loadSuffixedImageWithOptions(binding.communityIcon,
                    SessionManager.getCurrentCommunity().iconUrl, true, R.drawable.transparent_background);
            binding.communityName.setText(SessionManager.getCurrentCommunity().name);

            // Each slot is shown only if the list reaches it. With size 2, the first and second
            // slots are bound and the third is hidden.
            int size = topThree.size();
            if (size > 0) {
                bindTop(binding.firstAvatar, binding.firstContainer, binding.firstInfo, topThree.get(0)); // first
            } else {
                hideTop(binding.firstContainer, binding.firstInfo);
            }

            if (size > 1) {
                bindTop(binding.secondAvatar, binding.secondContainer, binding.secondInfo, topThree.get(1)); // second.
            } else {
                hideTop(binding.secondContainer, binding.secondInfo);
            }

            if (size > 2) {
                bindTop(binding.thirdAvatar, binding.thirdContainer, binding.thirdInfo, topThree.get(2)); // third.
            } else {
                hideTop(binding.thirdContainer, binding.thirdInfo);
            }
        }

        /**
         * INVISIBLE still takes up layout space, unlike GONE.
         */
        private void hideTop(RelativeLayout container, LeaderboardsLayoutBinder layoutBinding) {
            layoutBinding.getRoot().setVisibility(View.INVISIBLE);
            container.setVisibility(View.INVISIBLE);
        }

        private void bindTop(ImageView avatar, RelativeLayout container, LeaderboardsLayoutBinder layoutBinding, Person person) {
            // Visibility is set back explicitly because a recycled holder may have had this slot
            // hidden by an earlier bind.
            layoutBinding.getRoot().setVisibility(View.VISIBLE);
            container.setVisibility(View.VISIBLE);

            layoutBinding.nicknameTv.setText(person.nickname);

            layoutBinding.title.setText(person.getTitle());

            layoutBinding.levelView.setReputation(person.reputation);

            layoutBinding.levelImage.setImageResource(ImageUtils.getLevelIcon(person.level));

            // The score text depends on mType through formatScore.
            layoutBinding.description.setText(formatScore(person));

            ImageLoader.loadImage(avatar, person.avatar);
        }

    }

}
