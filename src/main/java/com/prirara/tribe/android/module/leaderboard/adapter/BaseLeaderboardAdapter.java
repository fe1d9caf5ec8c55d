/*
 * Shared base for the header and row binders of a leaderboard list. It holds the profile-click
 * listener and the leaderboard type. Its view holder turns a Person into the score text for that
 * type.
 */
package com.prirara.tribe.android.module.leaderboard.adapter;

import android.databinding.ViewDataBinding;

import com.prirara.tribe.android.model.entity.Person;
import com.prirara.tribe.android.module.base.adapter.BaseRecyclerAdapter;
import com.prirara.tribe.android.util.NumberFormatter;

public abstract class BaseLeaderboardAdapter<Binding extends ViewDataBinding, T,
        VH extends BaseLeaderboardAdapter.LeaderboardViewHolder<Binding, T>>
        extends BaseRecyclerAdapter<Binding, T, VH> {

    protected final ProfileClickListener listener;
    protected final String mType;

    BaseLeaderboardAdapter(ProfileClickListener listener, String mType) {
        this.listener = listener;
        this.mType = mType;
    }

    abstract static class LeaderboardViewHolder<Binding extends ViewDataBinding, T>
            extends BaseRecyclerAdapter.BaseViewHolder<Binding, T> {

        protected final String mType;

        /**
         * The listener is not kept here; subclass constructors use it to wire their click
         * consumers.
         */
        LeaderboardViewHolder(Binding binding, ProfileClickListener listener, String mType) {
            super(binding);
            this.mType = mType;
        }

        protected String formatScore(Person person) {
            String score;

            // mType must not be null, since switching on a null String throws
            // NullPointerException. An unknown type yields an empty score. The cases are the same
            // strings LeaderboardPagerAdapter passes when building its pages.
            switch (mType) {
                case "24hours":
                    score = NumberFormatter.formatReputation(person.score24Hours);
                    break;

                case "7days":
                    score = NumberFormatter.formatReputation(person.score7Days);
                    break;

                case "halloffame":
                    score = NumberFormatter.formatReputation(person.reputation);
                    break;

                default:
                    score = "";
                    break;
            }

            return score;
        }

    }

    public interface ProfileClickListener {

        void onProfileClick(String userId);

    }

}
