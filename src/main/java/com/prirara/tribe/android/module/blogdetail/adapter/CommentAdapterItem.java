/*
 * Binds one BlogCommentItem into a comment row. The row holds a header supplied by a subclass
 * (avatar, name, level, divider) inside headerContainer, an expandable text block, a grid of
 * attached content blocks, a time label and like and reply buttons. createCommentHolder builds the
 * header through the abstract createCommentViewHolder and wraps both in a CommentViewHolder, whose
 * constructor sets up the 3-column image grid once. bindComment then fills the content, a new
 * nested MultiTypeAdapter for the blocks, the metadata, the theme colors and throttled click
 * subscriptions.
 */
package com.prirara.tribe.android.module.blogdetail.adapter;

import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;
import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.model.entity.BlogComment;
import com.prirara.tribe.android.model.entity.BlogContentBlock;
import com.prirara.tribe.android.databinding.BlogCommentItemBinder;
import com.prirara.tribe.android.module.blogdetail.BlogDetailView;
import com.prirara.tribe.android.module.blogdetail.BlogDetailViewHolder;
import com.prirara.tribe.android.module.blogdetail.item.BlogCommentItem;
import com.prirara.tribe.android.util.Analytics;
import com.prirara.tribe.android.util.AppUtils;
import com.prirara.tribe.android.util.ImageUtils;
import com.prirara.tribe.android.util.NumberFormatter;
import com.prirara.tribe.android.util.glide.ImageLoader;
import com.prirara.tribe.android.util.layoutmanager.FixedGridLayoutManager;
import com.prirara.tribe.android.util.rx.ClickThrottle;
import com.prirara.tribe.android.util.link.ClickableLinkSpan;
import com.prirara.tribe.android.util.link.LinkMovementFactory;

import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public abstract class CommentAdapterItem<SubHolder extends CommentAdapterItem.CommentHeaderHolder>
        extends BlogDetailBaseAdapter<BlogCommentItem, CommentAdapterItem.CommentViewHolder> {

    /**
     * Owned by the binder rather than by a holder, so it outlives view recycling and is shared by
     * every row. bindComment passes it to setExpandableText together with the holder's layout
     * position.
     */
    private final SparseBooleanArray expandedFlags = new SparseBooleanArray();

    public CommentAdapterItem(BlogDetailView callback) {
        super(callback);
    }

    @Override
    protected CommentViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return createCommentHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(CommentViewHolder holder, BlogCommentItem item) {
        bindComment(holder, item);
    }

    protected CommentViewHolder createCommentHolder(LayoutInflater inflater, ViewGroup parent) {
        BlogCommentItemBinder binding = DataBindingUtil.inflate(inflater, R.layout.item_blog_comment, parent, false);
        // The subclass receives binding.headerContainer as its parent. The returned holder becomes
        // CommentViewHolder.header, which bindComment fills on each bind.
        SubHolder subHolder = createCommentViewHolder(inflater, binding.headerContainer);
        return new CommentViewHolder(binding, subHolder);
    }

    /**
     * Subclasses build the header views and hand them to CommentHeaderHolder. bindComment writes
     * into all four on every bind, so none may be null.
     */
    protected abstract SubHolder createCommentViewHolder(LayoutInflater inflater, ViewGroup parent);

    protected void bindComment(CommentViewHolder holder, final BlogCommentItem item) {
        BlogCommentItemBinder binding = holder.binding;

        BlogComment comment = item.comment;
        // content
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The reply prefix is added only when a reply target exists and comment.parentId differs
        // from item.parentCommentId. A direct reply, where the two ids are equal or both null,
        // gets no prefix. For example, parentCommentId "A" with parentId "B" adds the prefix.
        if (item.replyToUser != null && !TextUtils.equals(comment.parentId, item.parentCommentId)) {
            String replyNickname = item.replyToUser.nickname;
            builder.append(binding.getRoot().getResources().getString(R.string.comment_hint_template, replyNickname))
                    .append(" ");
            // The span runs from index 2 to the end of the prefix, trailing space included. The
            // first two characters of the formatted hint stay plain, and the rest opens the reply
            // target's member page.
            builder.setSpan(new ClickableLinkSpan(AppUtils.getColor(R.color.colorAccent), AppUtils.getColor(R.color.colorAccent_opacity_50)) {
                @Override
                public void onClick(View widget) {
                    callback.showMember(item.replyToUser.id);
                }
            }, 2, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        builder.append(comment.getContent());
        // A TextView needs a movement method for ClickableSpan.onClick to fire from touches, so it
        // is set on every bind.
        binding.contentText.getContentTextView().setMovementMethod(LinkMovementFactory.getInstance());
        // Because the text is trimmed, a whitespace-only comment with no prefix hides the view
        // instead of showing blank space.
        if (TextUtils.isEmpty(builder.toString().trim())) {
            binding.contentText.setVisibility(View.GONE);
        } else {
            binding.contentText.setVisibility(View.VISIBLE);
            // fullText bypasses the collapsing path and never touches expandedFlags. Otherwise the
            // shared flag array and this row's layout position are passed along.
            if (item.fullText) {
                binding.contentText.setText(builder, true);
            } else {
                binding.contentText.setExpandableText(builder, expandedFlags, holder.getLayoutPosition());
            }
        }

        // images
        List<BlogContentBlock> list = comment.getBlocks();

        // A new MultiTypeAdapter is built on every bind around this comment's blocks. Its tap and
        // long-press callbacks therefore capture the current list and comment, not those of a
        // recycled row.
        MultiTypeAdapter adapterRecycler = new MultiTypeAdapter(list);
        adapterRecycler.register(BlogContentBlock.class, new CommentImageAdapterItem(ReplyClickAction.create(this, list, comment),
                ReplyLongClickAction.create(this, list, comment)));
        binding.imageList.setAdapter(adapterRecycler);
        // modal
        binding.timeText.setText(NumberFormatter.formatRelativeTime(comment.createTime));
        // The opacity is read from Analytics under FloatTimeOpacity, with 1f (fully opaque) as the
        // default argument.
        binding.timeText.setAlpha(Analytics.getFloatValue("FloatTimeOpacity", 1f));
        binding.likeButton.setSelected(comment.liked);
        binding.likeButton.setText(comment.getLikeCountText());
        holder.header.nameView.setText(comment.user.nickname);
        holder.header.levelView.setImageResource(ImageUtils.getLevelIcon(comment.user.level));
        ImageLoader.loadImage(holder.header.avatarView, comment.user.avatar);
        // The header divider is hidden for the last comment, so no line sits under the final row.
        holder.header.dividerView.setVisibility(item.lastItem ? View.GONE : View.VISIBLE);

        // skin
        if (item.darkTheme) {
            // The theme follows item.darkTheme, a flag on the item itself, rather than a
            // background-field test as in the other binders.
            binding.getRoot().setBackgroundResource(R.drawable.sel_bg_item_comment);
            binding.contentText.setContentTextColor(AppUtils.getColor(R.color.comment_text_content));
            binding.likeButton.setTextColor(AppUtils.getColor(R.color.comment_text_like_count));
            binding.likeButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sel_ic_collection, 0, 0, 0);
            binding.replyButton.setTextColor(ContextCompat.getColorStateList(MagicTribeApplication.getContext(),
                    R.color.sel_comment_text_reply));
            holder.header.dividerView.setBackgroundColor(AppUtils.getColor(R.color.comment_divider_line));
        } else {
            binding.getRoot().setBackgroundResource(R.drawable.sel_bg_item_comment_with_bg);
            binding.contentText.setContentTextColor(AppUtils.getColor(R.color.comment_text_content_with_bg));
            binding.likeButton.setTextColor(AppUtils.getColor(R.color.comment_text_like_count_with_bg));
            binding.likeButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sel_ic_collection_white, 0, 0, 0);
            binding.replyButton.setTextColor(ContextCompat.getColorStateList(MagicTribeApplication.getContext(),
                    R.color.sel_comment_text_reply_with_bg));
            holder.header.dividerView.setBackgroundColor(AppUtils.getColor(R.color.comment_divider_line_with_bg));
        }

        // listeners
        ClickThrottle.clicks(binding.getRoot()).subscribe(PhotoClickConsumer.create(this, comment));
        // Like the root subscription above, each view's clicks are throttled and sent to a
        // consumer built from this binder and the comment; the like button gets the whole item
        // instead. A new subscription is made on every bind.
        ClickThrottle.clicks(binding.contentText.getContentTextView()).subscribe(ReplyClickConsumer.create(this, comment));
        ClickThrottle.clicks(binding.replyButton).subscribe(LikeClickConsumer.create(this, comment));
        ClickThrottle.clicks(binding.likeButton).subscribe(ShareClickConsumer.create(this, item));
        ClickThrottle.clicks(holder.header.avatarView).subscribe(DeleteClickConsumer.create(this, comment));
        ClickThrottle.clicks(holder.header.nameView).subscribe(ReportClickConsumer.create(this, comment));
    }

    /**
     * These static handlers take the binder and the bound value explicitly, plus an ignored click
     * value, matching a Consumer's accept. The three comment handlers all open showParentComment.
     */
    static void onItemClick(CommentAdapterItem adapter, BlogComment comment, Object ignored) throws Exception {
        adapter.callback.showParentComment(comment);
    }

    static void onContentClick(CommentAdapterItem adapter, BlogComment comment, Object ignored) throws Exception {
        adapter.callback.showParentComment(comment);
    }

    static void onReplyClick(CommentAdapterItem adapter, BlogComment comment, Object ignored) throws Exception {
        adapter.callback.showParentComment(comment);
    }

    /**
     * Receives the BlogCommentItem wrapper rather than the BlogComment, so likeComment gets the
     * row-level fields along with the comment.
     */
    static void onLikeClick(CommentAdapterItem adapter, BlogCommentItem item, Object ignored) throws Exception {
        adapter.callback.likeComment(item);
    }

    /**
     * The avatar and name handlers both pass the commenter's user id to showMember.
     */
    static void onAvatarClick(CommentAdapterItem adapter, BlogComment comment, Object ignored) throws Exception {
        adapter.callback.showMember(comment.user.id);
    }

    static void onNameClick(CommentAdapterItem adapter, BlogComment comment, Object ignored) throws Exception {
        adapter.callback.showMember(comment.user.id);
    }

    /**
     * Abstract, so each subclass supplies its own header layout. The four view fields are private,
     * yet the enclosing class reads them directly, which Java allows for nested classes.
     */
    abstract static class CommentHeaderHolder extends RecyclerView.ViewHolder {

        private final ImageView avatarView;
        private final TextView nameView;
        private final ImageView levelView;
        private final View dividerView;

        CommentHeaderHolder(View itemView, ImageView avatarView, TextView nameView, ImageView levelView, View dividerView) {
            super(itemView);
            this.avatarView = avatarView;
            this.nameView = nameView;
            this.levelView = levelView;
            this.dividerView = dividerView;
        }
    }

    static class CommentViewHolder extends BlogDetailViewHolder<BlogCommentItemBinder> {

        /**
         * Set once in the constructor and read by bindComment for the name, level, avatar and
         * divider.
         */
        CommentHeaderHolder header;

        public CommentViewHolder(BlogCommentItemBinder binding, CommentHeaderHolder header) {
            super(binding);
            this.header = header;

            // comment images
            final int itemSpace = 5;
            final int columnCount = 3;
            // The grid layout manager and the decoration are set up once per holder; bindComment
            // replaces only the adapter on each bind.
            binding.imageList.setLayoutManager(new FixedGridLayoutManager(binding.getRoot().getContext(), columnCount));
            binding.imageList.addItemDecoration(new Y_DividerItemDecoration(binding.getRoot().getContext()) {
                @Override
                public Y_Divider getDivider(int position) {
                    // Every cell gets a 5-unit line on all four sides. Two neighbouring cells
                    // therefore sit 10 apart (5 + 5), while the grid's outer edge keeps 5.
                    return new Y_DividerBuilder().setTopSideLine(true, 0, itemSpace, 0, 0)
                            .setLeftSideLine(true, 0, itemSpace, 0, 0)
                            .setRightSideLine(true, 0, itemSpace, 0, 0)
                            .setBottomSideLine(true, 0, itemSpace, 0, 0)
                            .create();
                }
            });
        }
    }
}
