/*
 * Modal spinner dialog that can't be cancelled by the user. It inflates the loading layout through
 * data binding, tints the indeterminate progress bar with the accent colour, and adds it at full
 * width.
 */
package com.prirara.tribe.android.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.databinding.LoadingDialogBinder;
import com.prirara.tribe.android.util.AppUtils;

public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.ProgressBarDialog);

        LayoutInflater inflater = LayoutInflater.from(context);
        LoadingDialogBinder loadingBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_loading, null, false);
        loadingBinding.progressBar.setIndeterminateTintList(ColorStateList.valueOf(AppUtils.getColor(R.color.colorAccent)));
        //设置窗口布局
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        addContentView(loadingBinding.getRoot(), layoutParams);

        // Neither back presses nor outside taps close it, so whoever shows it must dismiss it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
