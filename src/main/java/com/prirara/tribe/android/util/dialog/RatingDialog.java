/*
 * Shows a CustomDialog whose title is built from the current community's name, with a rating bar,
 * a single confirm button and no cancelling by outside touch. The rating view is swapped in as
 * custom content after the base dialog is built. Rating changes toggle the confirm button, and a
 * confirm tap passes the rating to the rate listener before the default dismissal.
 */
package com.prirara.tribe.android.util.dialog;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;

import com.huohuashe.haizeiwang.R;
import com.jakewharton.rxbinding2.widget.RxRatingBar;
import com.prirara.tribe.android.databinding.RatingDialogBinder;
import com.prirara.tribe.android.util.AppUtils;
import com.prirara.tribe.android.util.SessionManager;

public class RatingDialog extends CustomDialog {
    RateListener ratingListener;

    public RatingDialog(Context context) {
        super(new DialogBuilder(context)
                .setTitle(AppUtils.getString(R.string.rating_intro_title_template, SessionManager.getCurrentCommunity().getName()))
                .setPositiveText(R.string.confirm_rate)
                .setNegativeVisible(false)
                .setCanceledOnTouchOutside2(false));

        // Inflated against contentScroll only for its layout params; setCustomView then places it
        // in the content container.
        RatingDialogBinder ratingBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.dialog_rating, binding.contentScroll, false);
        setCustomView(ratingBinding.getRoot());
        RxRatingBar.ratingChanges(ratingBinding.ratingBar).subscribe(RatingBarConsumer.create(this));
        setPositiveClickListener(RatingSubmitClickListener.create(this, ratingBinding));
    }

    public void setRateListener(RateListener listener) {
        ratingListener = listener;
    }
}
