package com.prirara.tribe.android.module.blogdetail;

import com.prirara.tribe.android.model.entity.Checkin;
import com.prirara.tribe.android.module.checkin.CheckinSelector;

/**
 * Passes the check-in selected in CheckinSelector to the activity.
 */
final class ItemListener implements CheckinSelector.OnCheckinListener {

    private final BlogDetailActivity activity;

    private ItemListener(BlogDetailActivity activity){
        this.activity = activity;
    }

    public static CheckinSelector.OnCheckinListener create(BlogDetailActivity activity){
        return new ItemListener(activity);
    }

    @Override
    public void onCheckin(Checkin checkin) {
        // The check-in is passed through unchanged to the static handler.
        BlogDetailActivity.onCheckin(activity, checkin);
    }
}
