/*
 * Holds the activity, the dialog, an int table and the dialog binding; a click closes the dialog
 * and sends one table entry to the presenter's likeAdmin.
 */
package com.prirara.tribe.android.module.blogdetail;

import android.app.Dialog;
import android.view.View;

import com.prirara.tribe.android.databinding.LikeDialogBinder;
import com.prirara.tribe.android.module.blogdetail.presenter.BlogDetailPresenter;

/**
 * Confirm button of the like dialog; the array maps the chosen entry to the number of likes added.
 */
final class OptionClickListener implements View.OnClickListener {

    private final BlogDetailActivity activity;
    private final Dialog dialog;
    private final int[] ids;
    private final LikeDialogBinder target;

    private OptionClickListener(BlogDetailActivity activity, Dialog dialog, int[] ids, LikeDialogBinder target){
        this.activity = activity;
        this.dialog = dialog;
        this.ids = ids;
        this.target = target;
    }

    public static View.OnClickListener create(BlogDetailActivity activity, Dialog dialog, int[] ids, LikeDialogBinder target){
        return new OptionClickListener(activity, dialog, ids, target);
    }

    @Override
    public void onClick(View v) {
        // The count spinner's position indexes ids directly, so ids needs at least as many entries
        // as the spinner has items; for example, position 2 sends ids[2]. The activity's presenter
        // must be a BlogDetailPresenter for the cast to succeed.
        dialog.dismiss();
        ((BlogDetailPresenter) activity.presenter).likeAdmin(ids[target.spinnerCount.getSelectedItemPosition()]);
    }
}
