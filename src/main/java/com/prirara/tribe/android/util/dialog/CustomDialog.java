/*
 * Builds a general dialog with a title, body and up to two buttons that can instead act as a text
 * input prompt or a progress display. DialogBuilder collects defaults and overrides; the
 * constructor copies them into fields, inflates the base layout and calls init, which sets up one
 * body mode and then the buttons. Button taps and input changes go through small consumer classes
 * that read this dialog's package-private fields when the event arrives, so a positive listener
 * replaced later through setPositiveClickListener still takes effect. Subclasses can pass their
 * own theme and reuse the protected binding.
 */
package com.prirara.tribe.android.util.dialog;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.huohuashe.haizeiwang.R;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.databinding.BaseDialogBinder;
import com.prirara.tribe.android.util.AppUtils;
import com.prirara.tribe.android.util.ScreenUtil;
import com.prirara.tribe.android.util.rx.ClickThrottle;

import java.util.Locale;

/**
 * 自定义弹框
 */

public class CustomDialog extends BaseDialog {
    public final Context mContext;

    /**
     * Inflated once in the constructor; the consumer classes and subclasses reach the views
     * through it.
     */
    protected final BaseDialogBinder binding;

    private final CharSequence mTitle;
    private final String contentText;
    private final String positiveText;
    private final ColorStateList positiveTextColor;
    private final String negativeText;
    private final ColorStateList negativeTextColor;
    private final int positiveBackgroundRes;
    private final int negativeBackgroundRes;
    private final boolean positiveVisible;
    private final boolean negativeVisible;
    /**
     * Not final so setPositiveClickListener can replace it after construction; the positive
     * consumer reads it on each tap.
     */
    View.OnClickListener positiveClickListener;
    View.OnClickListener negativeClickListener;
    final boolean dismissOnPositive;
    final boolean dismissOnNegative;

    /**
     * A non-null value switches the dialog into input mode, which takes priority over progress
     * mode.
     */
    final OnInputConfirmListener inputListener;     // 输入确认监听器
    private final CharSequence inputHint;           // 输入框提示内容
    private final CharSequence inputText;           // 输入框预输入内容
    private final boolean positiveEnabledWhenEmpty; // 输入框空内容时,确认按钮是否可点击


    private final boolean cancelable;
    private final boolean canceledOnTouchOutside;
    /**
     * Pixel cap applied to the content scroll view; the builder derives its default from the
     * screen height.
     */
    private final int maxContentHeight;  // 内容显示最大高度

    private View customView;        // 自定义内容
    /**
     * Resolved from an app color resource at construction and used as the positive text color
     * while that button is disabled.
     */
    private final ColorStateList disabledTextColor;     // 不可点击文本颜色状态

    private final boolean progressMode;     // 是否是进度显示模式
    private final int maxProgress;  // 最大进度
    private final int progress; // 预先设置的进度值

    protected CustomDialog(DialogBuilder builder) {
        this(builder, R.style.Dialog_Base);
    }

    protected CustomDialog(DialogBuilder builder, int themeId) {
        super(builder.mContext, themeId);

        mContext = builder.mContext;

        mTitle = builder.mTitle;
        contentText = builder.contentText;
        positiveText = builder.positiveText;
        positiveTextColor = builder.positiveTextColor;
        negativeText = builder.negativeText;
        negativeTextColor = builder.negativeTextColor;
        positiveBackgroundRes = builder.positiveBackgroundRes;
        negativeBackgroundRes = builder.negativeBackgroundRes;
        positiveVisible = builder.positiveVisible;
        negativeVisible = builder.negativeVisible;
        positiveClickListener = builder.positiveClickListener;
        negativeClickListener = builder.negativeClickListener;
        dismissOnPositive = builder.dismissOnPositive;
        dismissOnNegative = builder.dismissOnNegative;

        inputListener = builder.inputListener;
        inputHint = builder.inputHint;
        inputText = builder.inputText;
        positiveEnabledWhenEmpty = builder.positiveEnabledWhenEmpty;

        cancelable = builder.cancelable;
        canceledOnTouchOutside = builder.canceledOnTouchOutside;
        maxContentHeight = builder.maxContentHeight;

        customView = builder.customView;

        progressMode = builder.progressMode;
        maxProgress = builder.maxProgress;
        progress = builder.progress;

        disabledTextColor = ColorStateList.valueOf(mContext.getResources().getColor(R.color.btn_dialog_positive_d));
        // The binding is inflated with no parent and handed to setDialogView in init, so init must
        // run after this line.
        binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.dialog_base, null, false);

        init();
    }

    private void init() {
        setDialogView(binding.getRoot());
        setCancelable(cancelable);
        setCanceledOnTouchOutside(canceledOnTouchOutside);

        // Only one body mode is set up: input mode skips the title entirely, while progress and
        // content modes show the title only when it is non-empty.
        if (inputListener != null) {
            setupInput();
        } else if (progressMode) {
            initTitle();
            setupProgress();
        } else {
            // 初始化内容部分
            initTitle();
            setupContent();
        }

        // 初始化按钮
        boolean showPositive = positiveVisible && !TextUtils.isEmpty(positiveText);
        if (showPositive) {
            binding.positiveButton.setText(positiveText);
            // The builder's color replaces any color from the layout; setPositiveEnabled later
            // swaps between this and the disabled color.
            binding.positiveButton.setTextColor(positiveTextColor);
            // Zero means no background was chosen, leaving the layout's background in place.
            if (positiveBackgroundRes != 0) {
                binding.positiveButton.setBackgroundResource(positiveBackgroundRes);
            }
            binding.positiveButton.setVisibility(View.VISIBLE);
        } else {
            binding.positiveButton.setVisibility(View.GONE);
        }

        boolean showNegative = negativeVisible && !TextUtils.isEmpty(negativeText);
        if (showNegative) {
            binding.negativeButton.setText(negativeText);
            binding.negativeButton.setTextColor(negativeTextColor);
            if (negativeBackgroundRes != 0) {
                binding.negativeButton.setBackgroundResource(negativeBackgroundRes);
            }
            binding.negativeButton.setVisibility(View.VISIBLE);
        } else {
            binding.negativeButton.setVisibility(View.GONE);
        }

        // With both buttons hidden, the whole button row is removed so it takes no space.
        if (!showPositive && !showNegative) {
            binding.buttonLayout.setVisibility(View.GONE);
        }

        // 常用按钮点击事件
        ClickThrottle.clicks(binding.positiveButton).subscribe(CommonPositiveConsumer.create(this));
        ClickThrottle.clicks(binding.negativeButton).subscribe(CommonNegativeConsumer.create(this));
    }

    private void setupInput() {
        // Input mode hides the title, message area and progress area, leaving only the edit field
        // and the buttons.
        binding.inputEdit.setVisibility(View.VISIBLE);
        binding.titleText.setVisibility(View.GONE);
        binding.contentScroll.setVisibility(View.GONE);
        binding.progressLayout.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(inputHint)) {
            binding.inputEdit.setHint(inputHint);
        }
        if (!TextUtils.isEmpty(inputText)) {
            binding.inputEdit.append(inputText);
        }
        // Sets the starting enabled state; with an empty field and positiveEnabledWhenEmpty false,
        // the confirm button starts disabled.
        updatePositiveEnabled();

        // textChanges emits the current text on subscribe and again on every edit, and each
        // emission re-runs updatePositiveEnabled.
        RxTextView.textChanges(binding.inputEdit)
                .subscribe(CommonInputConsumer.create(this));
    }

    private void initTitle() {
        if (!TextUtils.isEmpty(mTitle)) {
            binding.titleText.setText(mTitle);
        } else {
            binding.titleText.setVisibility(View.GONE);
        }
    }

    private void setupProgress() {
        binding.contentScroll.setVisibility(View.GONE);
        // Must be visible before the setProgress call below, which ignores calls while this layout
        // is hidden.
        binding.progressLayout.setVisibility(View.VISIBLE);

        // A max of zero or less keeps the progress bar's own maximum.
        if (maxProgress > 0) {
            binding.progressBar.setMax(maxProgress);
        }
        // With the default progress of 0 this still runs, showing for example 0/100 when the max
        // is 100.
        if (progress >= 0) {
            setProgress(progress);
        }
    }

    private void setupContent() {
        binding.progressLayout.setVisibility(View.GONE);

        boolean showContent = true;
        // Applied on every call, including when setCustomView re-runs this method.
        binding.contentScroll.setMaxHeight(maxContentHeight);

        // A custom view takes precedence over the message text; if neither is set, the content
        // container is hidden.
        if (customView != null) {
            binding.contentContainer.setVisibility(View.VISIBLE);
            // Clearing first keeps repeated setCustomView calls from stacking views.
            binding.contentContainer.removeAllViews();
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
            binding.contentContainer.addView(customView, new ViewGroup.LayoutParams(-1,-2));
        } else if (!TextUtils.isEmpty(contentText)) {
            binding.contentTextView.setText(contentText);
        } else {
            binding.contentContainer.setVisibility(View.GONE);
            // With no content, the next step gives the title dp2px(20) of bottom padding instead
            // of 0; its side padding is set to 0 in both cases.
            showContent = false;
        }

        // Title bottom padding depends on whether or not we have a custom view or content
        binding.titleText.setPadding(0, binding.titleText.getPaddingTop(), 0, showContent ? 0 : ScreenUtil.dp2px(20));
    }

    /**
     * 设置自定义内容View
     */
    public void setCustomView(View customView) {
        this.customView = customView;
        // Re-runs setupContent so a view set after construction replaces the current content; that
        // method also hides the progress area.
        setupContent();
    }

    /**
     * 设置确定按钮点击监听器
     * @see #dismissOnPositive
     */
    public void setPositiveClickListener(View.OnClickListener positiveClickListener) {
        // Takes effect on the next tap, because the positive consumer reads this field when the
        // tap arrives.
        this.positiveClickListener = positiveClickListener;
    }

    /**
     * 设置进度
     */
    public void setProgress(int progress) {
        // Calls outside progress mode are ignored because the progress layout is hidden there; for
        // example, progress 30 with max 100 shows 30/100.
        if (binding.progressLayout.getVisibility() == View.VISIBLE) {
            binding.progressBar.setProgress(progress);
            binding.progressText.setText(String.format(Locale.getDefault(), "%d/%d", progress, binding.progressBar.getMax()));
        }
    }

    /**
     * 设置确定按钮是否可用
     */
    public void setPositiveEnabled(boolean enabled) {
        binding.positiveButton.setEnabled(enabled);
        // The disabled state shows disabledTextColor instead of the builder's positive color.
        binding.positiveButton.setTextColor(enabled ? positiveTextColor : disabledTextColor);
    }

    /**
     * 设置确定按钮状态
     */
    final void updatePositiveEnabled() {
        // Enabled when empty input is allowed or the field has text; with positiveEnabledWhenEmpty
        // false, "" disables the button and "a" enables it.
        boolean enabled = positiveEnabledWhenEmpty || !TextUtils.isEmpty(binding.inputEdit.getText());
        setPositiveEnabled(enabled);
    }

    /**
     * Collects dialog settings through chainable setters; unset values keep the defaults here:
     * confirm and cancel texts, app button colors, both buttons visible and dismissing, and
     * cancelable both by back key and by outside touch.
     */
    public static class DialogBuilder {
        private final Context mContext;
        private final Resources mResources;

        private CharSequence mTitle;
        private String contentText;
        private String positiveText;
        private ColorStateList positiveTextColor;
        private String negativeText;
        private ColorStateList negativeTextColor;
        private int positiveBackgroundRes;
        private int negativeBackgroundRes;
        private boolean positiveVisible = true;
        private boolean negativeVisible = true;
        private View.OnClickListener positiveClickListener;
        private View.OnClickListener negativeClickListener;
        private boolean dismissOnPositive = true;
        private boolean dismissOnNegative = true;

        private OnInputConfirmListener inputListener;
        private CharSequence inputHint;
        private CharSequence inputText;
        private boolean positiveEnabledWhenEmpty = false;

        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;

        private int maxContentHeight;

        private View customView;

        private boolean progressMode;
        private int maxProgress;
        private int progress;

        public DialogBuilder(Context context) {
            mContext = context;
            // Application resources supply the title and tab heights for the default content
            // height below; for example, a 1920 px screen with heights of 144 and 168 px, and
            // dp2px giving 120 and 168 for 40 and 56, yields 1920 - 624 - 120 - 168 = 1008 px.
            mResources = MagicTribeApplication.getContext().getResources();

            positiveText = context.getString(R.string.confirm);
            negativeText = context.getString(R.string.cancel);

            // Color defaults come from AppUtils.getColor; setPositiveTextColor and
            // setNegativeTextColor replace them with color state lists from the context.
            positiveTextColor = ColorStateList.valueOf(AppUtils.getColor(R.color.btn_dialog_positive));
            negativeTextColor = ColorStateList.valueOf(AppUtils.getColor(R.color.btn_dialog_negative));

            // maxContentHeight = screenHeight - (titleHeight + tabHeight) * 2 - 40dp - 56dp
            maxContentHeight = ScreenUtil.getScreenHeight()
                    - (mResources.getDimensionPixelOffset(R.dimen.title_height) + mResources.getDimensionPixelOffset(R.dimen.tab_height)) * 2
                    - ScreenUtil.dp2px(40) - ScreenUtil.dp2px(56);
        }

        public DialogBuilder setTitle(int id) {
            return setTitle(mContext.getString(id));
        }

        public DialogBuilder setTitle(CharSequence title) {
            mTitle = title;
            return this;
        }

        public DialogBuilder setMessage(int id) {
            return setMessage(mContext.getString(id));
        }

        public DialogBuilder setMessage(String text) {
            this.contentText = text;
            return this;
        }

        public DialogBuilder setPositiveText(int id) {
            return setPositiveText(mContext.getString(id));
        }

        public DialogBuilder setPositiveText(String text) {
            this.positiveText = text;
            return this;
        }

        public DialogBuilder setNegativeText(int id) {
            return setNegativeText(mContext.getString(id));
        }

        public DialogBuilder setNegativeText(String text) {
            this.negativeText = text;
            return this;
        }

        /**
         * The id must name a color resource; getColorStateList throws Resources.NotFoundException
         * if it does not exist.
         */
        public DialogBuilder setPositiveTextColor(int id) {
            positiveTextColor = mContext.getResources().getColorStateList(id);
            return this;
        }

        public DialogBuilder setNegativeTextColor(int id) {
            negativeTextColor = mContext.getResources().getColorStateList(id);
            return this;
        }

        public DialogBuilder setPositiveBackgroundRes(int res) {
            this.positiveBackgroundRes = res;
            return this;
        }

        public DialogBuilder setNegativeBackground(int res) {
            this.negativeBackgroundRes = res;
            return this;
        }

        public DialogBuilder setPositiveVisible(boolean positiveVisible) {
            this.positiveVisible = positiveVisible;
            return this;
        }

        public DialogBuilder setNegativeVisible(boolean negativeVisible) {
            this.negativeVisible = negativeVisible;
            return this;
        }

        public DialogBuilder setPositiveClickListener(View.OnClickListener listener) {
            this.positiveClickListener = listener;
            return this;
        }

        public DialogBuilder setNegativeClickListener(View.OnClickListener listener) {
            this.negativeClickListener = listener;
            return this;
        }

        public DialogBuilder setDismissOnPositive(boolean dismiss) {
            this.dismissOnPositive = dismiss;
            return this;
        }

        public DialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /**
         * Sets only outside-touch cancelling; back-key cancelling is controlled by setCancelable.
         */
        public DialogBuilder setCanceledOnTouchOutside2(boolean canceled) {
            this.canceledOnTouchOutside = canceled;
            return this;
        }

        /**
         * Ignored when an input listener is set, because init checks for input mode first.
         */
        public DialogBuilder setProgressMode(boolean progressMode) {
            this.progressMode = progressMode;
            return this;
        }

        /**
         * Values of zero or less leave the progress bar's own maximum in place.
         */
        public DialogBuilder setMaxProgress(int maxProgress) {
            this.maxProgress = maxProgress;
            return this;
        }

        /**
         * Construction inflates and configures the views but does not show the dialog;
         * buildAndShow does both.
         */
        public CustomDialog build() {
            return new CustomDialog(this);
        }

        public CustomDialog buildAndShow() {
            CustomDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }

    /**
     * Told the number of stars chosen in the rating dialog.
     */
    public interface RateListener {
        void onRate(int rate);
    }

    /**
     * Receives the input field's current text when the positive button is tapped, before the
     * positive click listener runs.
     */
    public interface OnInputConfirmListener {
        void onInputConfirm(CharSequence text);
    }
}
