/*
 * Handles the share dialog's actions for one post. Each platform callback turns the stored post
 * URL into a shareable link with AppUtils.buildPostUrl. It passes that link and the title to the
 * matching ShareHelper method, using the QQ listener, WeChat API or Weibo handler given at
 * construction. Copy-link puts the same link on the clipboard and confirms with a short toast.
 */
package com.prirara.tribe.android.util.share;

import android.app.Activity;
import android.widget.Toast;

import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.util.AppUtils;
import com.prirara.tribe.android.util.SystemUtils;
import com.prirara.tribe.android.util.dialog.ShareDialog;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.IUiListener;

public class ShareActionListener implements ShareDialog.ActionListener {

    private final Activity activity;
    private final IUiListener qqListener;
    private final IWXAPI wxApi;
    @SuppressWarnings("unused") private final String appId;
    private final WbShareHandler weiboCallback;
    private final String url;
    private final String mTitle;

    /**
     * Every collaborator comes from the caller and is kept for the listener's lifetime; the
     * activity serves both the QQ share and the toast.
     */
    public ShareActionListener(Activity activity, IUiListener qqListener, IWXAPI wxApi, String appId, WbShareHandler weiboCallback, String url, String title) {
        this.activity = activity;
        this.qqListener = qqListener;
        this.wxApi = wxApi;
        this.appId = appId;
        this.weiboCallback = weiboCallback;
        this.url = url;
        mTitle = title;
    }

    @Override
    public void onShareQq() {
        ShareHelper.shareToQq(activity, mTitle, AppUtils.buildPostUrl(url), qqListener);
    }

    @Override
    public void onShareWxTimeline() {
        ShareHelper.shareToWxTimeline(wxApi, mTitle, AppUtils.buildPostUrl(url));
    }

    @Override
    public void onShareWxSession() {
        ShareHelper.shareToWxSession(wxApi, mTitle, AppUtils.buildPostUrl(url));
    }

    @Override
    public void onShareWeibo() {
        ShareHelper.shareToWeibo(mTitle, AppUtils.buildPostUrl(url), weiboCallback);
    }

    @Override
    public void onCopyLink() {
        SystemUtils.copyToClipboard(AppUtils.buildPostUrl(url));
        Toast.makeText(activity, R.string.copied_to_clipboard, Toast.LENGTH_SHORT).show();
    }
}
