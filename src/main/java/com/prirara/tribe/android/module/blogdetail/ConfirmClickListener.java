/*
 * Holds the activity, the dialog and its binding; on click it closes the dialog and forwards the
 * two spinner choices to the activity's presenter.
 */
package com.prirara.tribe.android.module.blogdetail;

import android.app.Dialog;
import android.view.View;

import com.prirara.tribe.android.databinding.FeatureDialogBinder;
import com.prirara.tribe.android.module.blogdetail.presenter.BlogDetailPresenter;

/**
 * Confirm button of the feature dialog: features the post for the chosen type and days.
 */
final class ConfirmClickListener implements View.OnClickListener {

    private final BlogDetailActivity activity;
    private final Dialog dialog;
    private final FeatureDialogBinder target;

    private ConfirmClickListener(BlogDetailActivity activity, Dialog dialog, FeatureDialogBinder target){
        this.activity = activity;
        this.dialog = dialog;
        this.target = target;
    }

    public static View.OnClickListener create(BlogDetailActivity activity, Dialog dialog, FeatureDialogBinder target){
        return new ConfirmClickListener(activity, dialog, target);
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed first, then the presenter gets a duration in seconds and a type
        // name. Spinner position p gives (p + 1) * 86400, so position 0 sends 86400 and position 2
        // sends 259200. The type position indexes Normal, Super, Banner and must be 0 to 2 or the
        // array lookup throws. The presenter field must hold a BlogDetailPresenter or the cast
        // fails.
        dialog.dismiss();
        ((BlogDetailPresenter) activity.presenter).featurePost((target.spinnerDuration.getSelectedItemPosition() + 1) * 24 * 3600,
                new String[] {"Normal", "Super", "Banner"}[target.spinnerType.getSelectedItemPosition()]);
    }
}
