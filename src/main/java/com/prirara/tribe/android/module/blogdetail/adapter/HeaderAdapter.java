/*
 * Renders the post header row: author avatar, level icon, nickname, follow button, title and
 * relative time. A post with an empty background string is styled as plain text, with dark text
 * colours and the decoration shown; otherwise light colours are used to suit a background. Follow
 * state is only read from the item here. Taps on the avatar, nickname and follow button are
 * throttled and routed to the screen callback through small consumer classes that hold this
 * adapter.
 */
package com.prirara.tribe.android.module.blogdetail.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.databinding.BlogHeaderItemBinder;
import com.prirara.tribe.android.module.blogdetail.BlogDetailView;
import com.prirara.tribe.android.module.blogdetail.BlogDetailViewHolder;
import com.prirara.tribe.android.module.blogdetail.item.BlogHeaderItem;
import com.prirara.tribe.android.util.AppUtils;
import com.prirara.tribe.android.util.ImageUtils;
import com.prirara.tribe.android.util.NumberFormatter;
import com.prirara.tribe.android.util.SessionManager;
import com.prirara.tribe.android.util.Analytics;
import com.prirara.tribe.android.util.glide.ImageLoader;
import com.prirara.tribe.android.util.rx.ClickThrottle;

public class HeaderAdapter extends ContentAdapterItem {

    public HeaderAdapter(BlogDetailView parent) {
        super(parent);
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    @Override
    protected void bindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        // The holder comes from createHolder, and the item must be a BlogHeaderItem or the cast
        // throws.
        bindHeader((BlogDetailViewHolder) holder, (BlogHeaderItem) item);
    }

    protected BlogDetailViewHolder createHolder(LayoutInflater inflater, ViewGroup parent) {
        return new BlogDetailViewHolder<>(DataBindingUtil.inflate(inflater, R.layout.item_blog_header, parent, false));
    }

    protected void bindHeader(BlogDetailViewHolder holder, BlogHeaderItem header) {
        // A null or empty background marks a text-only post, and this one flag picks every colour
        // and drawable variant below.
        final boolean pureTextBlog = TextUtils.isEmpty(header.background);
        BlogHeaderItemBinder binder = (BlogHeaderItemBinder) holder.binding;

        binder.tvNickname.setTextColor(MagicTribeApplication.getContext().getResources()
                .getColorStateList(pureTextBlog ? R.color.sel_text_detail_nickname : R.color.sel_text_detail_nickname_with_bg));

        // Hides the follow button on the current user's own post. TextUtils.equals compares by
        // content and treats two nulls as equal.
        if (TextUtils.equals(header.author.id, SessionManager.getCurrentUser().id)) {
            binder.layoutFollow.setVisibility(View.GONE);
        } else {
            // Visibility is set in both branches because holders are recycled; a row reused from
            // the user's own post would otherwise stay hidden.
            binder.layoutFollow.setVisibility(View.VISIBLE);
            binder.layoutFollow.setBackgroundResource(pureTextBlog ? R.drawable.sel_bg_detail_follow : R.drawable.sel_bg_detail_follow_with_bg);
            binder.tvFollow.setTextColor(MagicTribeApplication.getContext().getResources()
                    .getColorStateList(pureTextBlog ? R.color.sel_text_detail_follow : R.color.sel_text_detail_follow_with_bg));
            binder.tvFollow.setCompoundDrawablesWithIntrinsicBounds(
                    pureTextBlog ? R.drawable.sel_ic_detail_follow : R.drawable.sel_ic_detail_follow_with_bg,
                    0, 0, 0);
        }

        ImageLoader.loadImage(binder.ivAvatar, header.author.avatar);

        binder.ivLevel.setImageResource(ImageUtils.getLevelIcon(header.author.level));
        binder.tvNickname.setText(header.author.nickname);

        // Selected state drives the selector colours and drawables chosen above, so followed and
        // not-followed look different without swapping resources.
        binder.layoutFollow.setSelected(header.author.followed);
        binder.tvFollow.setSelected(header.author.followed);
        binder.tvFollow.setText(header.author.followed ? R.string.followed : R.string.follow_me);

        binder.pureTextDecoration.setVisibility(pureTextBlog ? View.VISIBLE : View.GONE);
        binder.tvTitle.setText(header.title);
        binder.tvTitle.setTextColor(AppUtils.getColor(pureTextBlog ? R.color.color_333333 : android.R.color.white));
        binder.tvTime.setText(NumberFormatter.formatRelativeTime(header.createdAt));
        // Time opacity is read from Analytics.getFloatValue under the key FloatTimeOpacity, with 1
        // (fully opaque) as the default passed in.
        binder.tvTime.setAlpha(Analytics.getFloatValue("FloatTimeOpacity", 1f));
        binder.tvTime.setTextColor(AppUtils.getColor(pureTextBlog ? R.color.color_999999 : R.color.color_e5cecece));

        // ClickThrottle wraps each view's clicks. The consumers keep this adapter and read its
        // callback only when a tap arrives.
        ClickThrottle.clicks(binder.ivAvatar).subscribe(AuthorAvatarClickConsumer.create(this));
        ClickThrottle.clicks(binder.tvNickname).subscribe(AuthorNameClickConsumer.create(this));
        ClickThrottle.clicks(binder.layoutFollow).subscribe(FollowClickConsumer.create(this));
    }
}
