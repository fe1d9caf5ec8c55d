package com.prirara.tribe.android.module.blogdetail;

import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.ui.widget.PositionFilter;

/**
 * Decides for each item of the more menu whether it is shown, from the edit (canReply) and
 * feature (canDelete) permissions fixed at creation, as the detail screen's menu does.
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
        if (position == R.id.menu_edit) {
            return canReply;
        }
        return position != R.id.menu_add_featured && position != R.id.menu_add_likes || canDelete;
    }
}
