package com.prirara.tribe.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;

import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.ui.widget.LevelProgressView;

/**
 * Holds the views of layout_reputation; with no setters, dirtyFlags changes only through
 * invalidateAll() and executeBindings().
 */
public class ReputationLayoutBinder extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Nine ids take indices 1 to 9 after the root at 0, so the constructor allocates 10 slots.
        sViewsWithIds = new SparseIntArray();
        // The view with id layout is exposed as reputationCard.
        sViewsWithIds.put(R.id.layout, 1);
        sViewsWithIds.put(R.id.black_background, 2);
        sViewsWithIds.put(R.id.reputation_title, 3);
        sViewsWithIds.put(R.id.level_view, 4);
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.level_image, 6);
        sViewsWithIds.put(R.id.reputation, 7);
        sViewsWithIds.put(R.id.reputation_text, 8);
        sViewsWithIds.put(R.id.reputation_number, 9);
    }

    public final RelativeLayout background;
    public final RelativeLayout reputationCard;
    public final ImageView levelIcon;
    public final LevelProgressView repProgress;
    private final RelativeLayout rootLayout;
    public final RelativeLayout levelBadge;
    public final TextView plusRepText;
    public final TextView plusRepDescription;
    public final TextView messageText;
    public final TextView repText;

    /**
     * -1 sets every bit, so hasPendingBindings() reports pending until executeBindings() first
     * clears it.
     */
    private long dirtyFlags = -1;

    public ReputationLayoutBinder(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // views of the layout, indexed as in sViewsWithIds (0 is the root)
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        // Each cast throws ClassCastException if the layout's view at that index has another type;
        // levelBadge at index 7 is a RelativeLayout, not a text view.
        this.background = (RelativeLayout) bindings[2];
        this.reputationCard = (RelativeLayout) bindings[1];
        this.levelIcon = (ImageView) bindings[6];
        this.repProgress = (LevelProgressView) bindings[4];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag on index 0; if that is the view given to bind(), binding it again fails
        // the tag check.
        this.rootLayout.setTag(null);
        this.levelBadge = (RelativeLayout) bindings[7];
        this.plusRepText = (TextView) bindings[9];
        this.plusRepDescription = (TextView) bindings[8];
        this.messageText = (TextView) bindings[3];
        this.repText = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        synchronized (this) {
            // The flag is read and zeroed in one locked block so a concurrent invalidateAll() is
            // not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static ReputationLayoutBinder bind(View view, DataBindingComponent bindingComponent) {
        // A missing tag fails the check too.
        if (!"layout/layout_reputation_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ReputationLayoutBinder(bindingComponent, view);
    }

}
