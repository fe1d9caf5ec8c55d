package com.prirara.tribe.android.module.blogdetail;

import com.prirara.tribe.android.ui.widget.PositionFilter;

/**
 * Decides for each position whether an item is kept, based on the reply and delete permissions
 * fixed at creation.
 */
final class ItemFilter implements PositionFilter.Predicate {

    private final boolean canReply;
    private final boolean canDelete;

    private ItemFilter(boolean canReply, boolean canDelete){
        this.canReply = canReply;
        this.canDelete = canDelete;
    }

    public static PositionFilter.Predicate create(boolean canReply, boolean canDelete){
        return new ItemFilter(canReply, canDelete);
    }

    @Override
    public boolean test(int position) {
        // Both flags are captured once, so later permission changes need a new filter.
        return BlogDetailActivity.filterItem(canReply, canDelete, position);
    }
}
