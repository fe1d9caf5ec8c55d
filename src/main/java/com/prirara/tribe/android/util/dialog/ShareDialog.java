/*
 * Shows a bottom sheet of share targets plus a close button, pinned full-width to the bottom of
 * the window. Callers supply a listener and a title through setShareData. Each target button's
 * consumer dismisses the dialog, calls the matching listener method and then reportShare, which
 * sends an analytics event carrying the title, channel and current member id. With no listener
 * set, target taps only dismiss the dialog.
 */
package com.prirara.tribe.android.util.dialog;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.databinding.SharePopBinder;
import com.prirara.tribe.android.util.Analytics;
import com.prirara.tribe.android.util.SessionManager;
import com.prirara.tribe.android.util.rx.ClickThrottle;

import java.util.HashMap;
import java.util.Map;

public class ShareDialog extends BaseDialog {
    private final SharePopBinder binding;
    /**
     * Package-private so the channel consumers can read them; both stay null until setShareData is
     * called.
     */
    ActionListener shareListener;
    String mTitle;

    public ShareDialog(Context context) {
        super(context, R.style.Dialog_Bottom);

        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.pop_share, null, false);
        init();
    }

    private void init() {
        setDialogView(binding.getRoot());
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setupWindow();

        // 关闭
        ClickThrottle.clicks(binding.closeButton).subscribe(ShareCloseConsumer.create(this));
        // QQ分享
        ClickThrottle.clicks(binding.qqButton).subscribe(ShareQqConsumer.create(this));
        // 朋友圈分享
        ClickThrottle.clicks(binding.friendCircleButton).subscribe(ShareFriendCircleConsumer.create(this));
        // 微信好友分享
        ClickThrottle.clicks(binding.wechatButton).subscribe(ShareWechatConsumer.create(this));
        // 新浪微博分享
        ClickThrottle.clicks(binding.sinaButton).subscribe(ShareSinaConsumer.create(this));
        // 复制链接
        ClickThrottle.clicks(binding.copyLinkButton).subscribe(ShareCopyLinkConsumer.create(this));
    }

    private void setupWindow() {
        Window window = getWindow();
        if (window != null) {
            // 消除边距
            View decorView = window.getDecorView();
            // Zero decor padding lets the MATCH_PARENT width reach both screen edges.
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

    public void setShareData(ActionListener listener, String title) {
        shareListener = listener;
        mTitle = title;
    }

    /**
     * Called only after the listener has run; a null title is stored as is, since HashMap accepts
     * null values.
     */
    final void reportShare(String postName, String channel) {
        Map<String,Object> metaDataMap = new HashMap<>();
        metaDataMap.put("title",postName);
        metaDataMap.put("chanel",channel);
        metaDataMap.put("memberId", SessionManager.getCurrentUser().id);
        // The event name and map keys are fixed strings, so anything reading these events depends
        // on them exactly.
        Analytics.trackEventWithProperties("SHARE_POST",metaDataMap);
    }

    public interface ActionListener {
        void onShareQq();

        void onShareWxTimeline();

        void onShareWxSession();

        void onShareWeibo();

        void onCopyLink();
    }
}
