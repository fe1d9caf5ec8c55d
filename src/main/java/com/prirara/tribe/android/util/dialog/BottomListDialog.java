/*
 * Shows a full-width dialog pinned to the bottom of the window, with one tappable row per string
 * and a cancel button. A Builder collects the context, the items and the item listener, and its
 * createAndShow constructs and shows the dialog in one step. The constructor copies the builder's
 * values and inflates the layout before calling init, because init reads both the items and the
 * binding. Each row and the cancel button get their own consumer, which reads the listener fields
 * here when a tap arrives and then dismisses the dialog.
 */
package com.prirara.tribe.android.util.dialog;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.databinding.BottomDialogBinder;
import com.prirara.tribe.android.util.CollectionUtils;
import com.prirara.tribe.android.util.rx.ClickThrottle;

import java.util.Arrays;
import java.util.List;

public class BottomListDialog extends BaseDialog {
    private final Context mContext;
    private final LayoutInflater mInflater;

    private final BottomDialogBinder binding;

    private final List<String> items;
    /**
     * Package-private so the consumers can read them; either may be null, in which case a tap only
     * dismisses the dialog.
     */
    final OnCancelListener cancelListener;
    final OnItemClickListener itemClickListener;

    BottomListDialog(Builder builder) {
        super(builder.mContext, R.style.Dialog_Bottom);

        mContext = builder.mContext;
        items = builder.items;
        cancelListener = builder.cancelListener;
        itemClickListener = builder.itemClickListener;

        mInflater = LayoutInflater.from(mContext);
        binding = DataBindingUtil.inflate(mInflater, R.layout.dialog_bottom, null, false);

        init();
    }

    private void init() {
        setDialogView(binding.getRoot());
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setupWindow();  // 设置dialog在窗口底部显示

        // An empty or null list aborts construction with IllegalArgumentException, so
        // createAndShow never reaches show.
        if (CollectionUtils.isEmpty(items)) {
            throw new IllegalArgumentException("mItems cant be null or empty");
        }

        // 添加各个选项按钮
        for (int i = 0; i < items.size(); i++) {
            // Rows are added in list order, each bound to its own index and text; for items
            // ["Edit", "Delete"] a tap on the second row reports position 1 with "Delete".
            addItemView(i, items.get(i));
        }


        // 取消
        ClickThrottle.clicks(binding.cancelButton).subscribe(BottomCancelConsumer.create(this));
    }

    private void addItemView(int index, String item) {
        // Inflating against itemContainer without attaching gives the row the container's layout
        // params; addView attaches it below.
        TextView itemBtn = (TextView) mInflater.inflate(R.layout.item_dialog_bottom, binding.itemContainer, false);
        itemBtn.setText(item);

        // 选项点击事件
        ClickThrottle.clicks(itemBtn).subscribe(BottomItemConsumer.create(this, index, item));

        binding.itemContainer.addView(itemBtn, index);
    }

    private void setupWindow() {
        Window window = getWindow();
        if (window != null) {
            // 消除边距
            View decorView = window.getDecorView();
            // Clearing the decor padding lets the MATCH_PARENT width reach the screen edges.
            decorView.setPadding(0, 0, 0, 0);

            // 设置dialog宽度为屏幕宽度
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);

            // 设置dialog在窗口底部显示
            window.setGravity(Gravity.BOTTOM);
        }
    }

    public static class Builder {
        private final Context mContext;

        private List<String> items;
        private OnCancelListener cancelListener;
        private OnItemClickListener itemClickListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setItems(List<String> items) {
            this.items = items;
            return this;
        }

        public Builder setItems(String[] items) {
            // Arrays.asList wraps the array without copying, so later writes to the array show up
            // in the list.
            return setItems(Arrays.asList(items));
        }

        public Builder setItemClickListener(OnItemClickListener listener) {
            itemClickListener = listener;
            return this;
        }

        public BottomListDialog createAndShow() {
            BottomListDialog dialog = new BottomListDialog(this);
            dialog.show();
            return dialog;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, String text);
    }

    public interface OnCancelListener {
        void onCancel();
    }
}
