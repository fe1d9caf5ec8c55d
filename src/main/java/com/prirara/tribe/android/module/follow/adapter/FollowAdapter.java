/*
 * Drives a recycler list of people, each row with a follow button. FollowAdapter inflates
 * item_follow and builds one FollowViewHolder per row, passing each the shared listener and the
 * mutual flag. Each holder subscribes four row views to click streams. Their Consumer classes call
 * the holder's static handlers, which read the bound Person and pass either a user id or the row
 * position to the FollowListener. bindUser chooses the follow controls from the session's current
 * user and the Person's follow flags.
 */
package com.prirara.tribe.android.module.follow.adapter;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.model.entity.Person;
import com.prirara.tribe.android.databinding.FollowItemBinder;
import com.prirara.tribe.android.module.base.adapter.BaseRecyclerAdapter;
import com.prirara.tribe.android.util.SessionManager;
import com.prirara.tribe.android.util.ImageUtils;
import com.prirara.tribe.android.util.glide.ImageLoader;
import com.prirara.tribe.android.util.rx.ClickThrottle;

public class FollowAdapter extends BaseRecyclerAdapter {
    private final FollowListener listener;
    /**
     * When true, a user the viewer follows who does not follow back shows the followed mark
     * instead of the button; see bindUser.
     */
    private final boolean mutual;

    public FollowAdapter(FollowListener listener, boolean mutual) {
        this.listener = listener;
        this.mutual = mutual;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_follow;
    }

    @Override
    protected BaseViewHolder newViewHolder(ViewDataBinding binding) {
        return newViewHolder((FollowItemBinder) binding);
    }

    protected FollowViewHolder newViewHolder(FollowItemBinder itemBinding) {
        return new FollowViewHolder(itemBinding, listener, mutual);
    }

    static class FollowViewHolder extends BaseViewHolder {
        private final boolean mutual;

        FollowViewHolder(FollowItemBinder itemBinding, final FollowListener listener, boolean mutual) {
            super(itemBinding);
            this.mutual = mutual;

            // These subscriptions are made once per holder, not on every bind, so each handler
            // reads mItem at click time and acts on whichever Person is bound then.
            ClickThrottle.clicks(((FollowItemBinder) binding).getRoot()).subscribe(ProfileClickConsumer.create(this, listener));
            ClickThrottle.clicks(((FollowItemBinder) binding).userInfo).subscribe(NameClickConsumer.create(this, listener));
            ClickThrottle.clicks(((FollowItemBinder) binding).nickname).subscribe(FansClickConsumer.create(this, listener));
            ClickThrottle.clicks(((FollowItemBinder) binding).followButton).subscribe(FollowToggleConsumer.create(this, listener));
        }

        static void onProfileClick(FollowViewHolder viewHolder, FollowListener listener) {
            listener.onUserClick(((Person) viewHolder.mItem).id);
        }

        static void onNameClick(FollowViewHolder viewHolder, FollowListener listener) {
            listener.onUserClick(((Person) viewHolder.mItem).id);
        }

        static void onFansClick(FollowViewHolder viewHolder, FollowListener listener) {
            listener.onUserClick(((Person) viewHolder.mItem).id);
        }

        // Unfollows an already followed user, follows anyone else.
        static void onFollowToggle(FollowViewHolder viewHolder, FollowListener listener) {
            // The listener receives the row's layout position, not the Person or its id.
            if (((Person) viewHolder.mItem).followed) {
                listener.onUnfollowClick(viewHolder.getLayoutPosition());
            } else {
                listener.onFollowClick(viewHolder.getLayoutPosition());
            }
        }

        @Override
        public void bindItemData(Object obj) {
            Person person = (Person) obj;
            bindUser(person);
        }

        /**
         * The branches are checked in order and the first match wins. The viewer's own row hides
         * both controls, and an unfollowed user gets add_follow. A followed user who follows back
         * gets a selected both_follow button. Otherwise mutual decides between the followed mark
         * and an unselected already_follow button. Example: followed=true, isFollowingMe=false and
         * mutual=true show only the mark.
         */
        public void bindUser(Person user) {
            FollowItemBinder itemBinding = (FollowItemBinder) binding;
            ImageLoader.loadImage(itemBinding.avatar, user.avatar);
            itemBinding.nickname.setText(user.nickname);
            itemBinding.levelIcon.setImageResource(ImageUtils.getLevelIcon(user.level));

            // This is checked first so the viewer's own row never shows a follow control, whatever
            // its follow flags hold.
            if (user.id.equals(SessionManager.getCurrentUser().id)) {
                itemBinding.followButton.setVisibility(View.GONE);
                itemBinding.followedMark.setVisibility(View.GONE);
            } else if (!user.followed) {
                itemBinding.followButton.setText(R.string.add_follow);
                itemBinding.followButton.setSelected(false);
                itemBinding.followButton.setVisibility(View.VISIBLE);
                itemBinding.followedMark.setVisibility(View.GONE);
            } else if (user.isFollowingMe) {
                itemBinding.followButton.setText(R.string.both_follow);
                itemBinding.followButton.setSelected(true);
                itemBinding.followButton.setVisibility(View.VISIBLE);
                itemBinding.followedMark.setVisibility(View.GONE);
            } else if (mutual) {
                itemBinding.followButton.setVisibility(View.GONE);
                itemBinding.followedMark.setVisibility(View.VISIBLE);
            } else {
                itemBinding.followButton.setText(R.string.already_follow);
                itemBinding.followButton.setSelected(false);
                itemBinding.followButton.setVisibility(View.VISIBLE);
                itemBinding.followedMark.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Taps on the row, the user info or the nickname all arrive as onUserClick with the bound
     * Person's id. The follow button arrives as onFollowClick or onUnfollowClick with the row
     * position.
     */
    public interface FollowListener {
        void onUserClick(String userId);

        void onFollowClick(int position);

        void onUnfollowClick(int position);
    }
}
