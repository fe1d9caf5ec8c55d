/*
 * Gives typed access to every view of one feed post row so callers can fill them directly.
 * mapBindings fills 19 slots, with the root at 0 and the eighteen id'd views at 1 to 18. The
 * constructor casts each slot to its widget type, so a layout whose view classes differ fails with
 * ClassCastException here. No values are bound: passes only clear the dirty flag, and callers set
 * all content through the public fields.
 */
package com.prirara.tribe.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.prirara.tribe.android.ui.widget.SampleCoverVideo;
import com.huohuashe.haizeiwang.R;

/**
 * Holds the views of item_feed, one post row: author, title, media (image, video or an empty
 * placeholder), link, topic and the like, comment and share buttons.
 */
public class FeedItemBinder extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id gets its own slot from 1 to 18; the slot count of 19 given to mapBindings must
        // stay one more than the highest slot here, or the array is too short.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatar, 1);
        sViewsWithIds.put(R.id.nickname, 2);
        sViewsWithIds.put(R.id.level, 3);
        sViewsWithIds.put(R.id.time, 4);
        sViewsWithIds.put(R.id.type_label, 5);
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.image, 7);
        sViewsWithIds.put(R.id.video_player, 8);
        sViewsWithIds.put(R.id.empty_media, 9);
        sViewsWithIds.put(R.id.like_animation, 10);
        sViewsWithIds.put(R.id.link, 11);
        sViewsWithIds.put(R.id.topic, 12);
        sViewsWithIds.put(R.id.like_button, 13);
        sViewsWithIds.put(R.id.like_icon, 14);
        sViewsWithIds.put(R.id.like_count, 15);
        sViewsWithIds.put(R.id.comment_button, 16);
        sViewsWithIds.put(R.id.comment_count, 17);
        sViewsWithIds.put(R.id.share_button, 18);
    }

    public final ImageView avatar;
    public final LinearLayout commentButton;
    public final TextView commentCount;
    public final View emptyMedia;
    public final ImageView image;
    public final ImageView level;
    public final LottieAnimationView likeAnimation;
    public final LinearLayout likeButton;
    public final TextView likeCount;
    public final ImageView likeIcon;
    public final TextView link;
    public final TextView nickname;
    private final LinearLayout rootLayout;
    public final ImageView shareButton;
    public final TextView time;
    public final TextView title;
    public final TextView topic;
    public final TextView typeLabel;
    public final SampleCoverVideo videoPlayer;

    private long dirtyFlags = -1;

    public FeedItemBinder(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // views of the layout, indexed as in sViewsWithIds (0 is the root)
        Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.avatar = (ImageView) bindings[1];
        this.commentButton = (LinearLayout) bindings[16];
        this.commentCount = (TextView) bindings[17];
        // emptyMedia is typed as a plain View, so the layout may use any widget class for it.
        this.emptyMedia = (View) bindings[9];
        this.image = (ImageView) bindings[7];
        this.level = (ImageView) bindings[3];
        // likeAnimation must be a LottieAnimationView in the layout, or this cast throws.
        this.likeAnimation = (LottieAnimationView) bindings[10];
        this.likeButton = (LinearLayout) bindings[13];
        this.likeCount = (TextView) bindings[15];
        this.likeIcon = (ImageView) bindings[14];
        this.link = (TextView) bindings[11];
        this.nickname = (TextView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the layout marker tag that bind() matched on this same root view.
        this.rootLayout.setTag(null);
        this.shareButton = (ImageView) bindings[18];
        this.time = (TextView) bindings[4];
        this.title = (TextView) bindings[6];
        this.topic = (TextView) bindings[12];
        this.typeLabel = (TextView) bindings[5];
        // The layout's video_player must be a SampleCoverVideo for this cast to succeed.
        this.videoPlayer = (SampleCoverVideo) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks a pass as due; this replaces the initial -1 during
            // construction.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the lock that executeBindings holds while clearing the flag.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // the layout declares no variables
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // the layout observes no fields
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The snapshot and the clear are atomic, so an invalidation during a pass leaves the flag
        // set for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static FeedItemBinder bind(View view, DataBindingComponent bindingComponent) {
        // Only a view tagged as the item_feed root is accepted; anything else throws before a cast
        // can fail.
        if (!"layout/item_feed_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FeedItemBinder(bindingComponent, view);
    }

}
