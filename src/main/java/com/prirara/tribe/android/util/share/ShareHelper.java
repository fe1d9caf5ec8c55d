/*
 * Builds and sends share messages to WeChat chats, WeChat Moments, Weibo and QQ. Each message
 * carries the post title and URL and uses the current community's name as description or summary.
 * For WeChat and Weibo the app icon is attached as a thumbnail. The two WeChat methods differ only
 * in the target scene. Every method reads SessionManager.getCurrentCommunity().getName(), so a
 * community must be available before sharing.
 */
package com.prirara.tribe.android.util.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.util.SessionManager;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.utils.Utility;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.IUiListener;

import java.io.ByteArrayOutputStream;

public class ShareHelper {

    public static void shareToWxSession(IWXAPI wxApi, String title, String url) {
        final WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = url;

        final WXMediaMessage msg = new WXMediaMessage(webPage);
        msg.title = title;
        msg.description = SessionManager.getCurrentCommunity().getName();

        final Bitmap bmp = BitmapFactory.decodeResource(MagicTribeApplication.getContext().getResources(), R.mipmap.icon);
        // The icon is scaled to an 80 x 80 thumbnail and the full-size bitmap recycled at once;
        // toPngBytes then recycles the scaled copy after encoding it.
        final Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 80, 80, true);
        bmp.recycle();
        msg.thumbData = toPngBytes(thumbBmp, true);

        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.scene = SendMessageToWX.Req.WXSceneSession;
        req.message = msg;
        // The current time in milliseconds serves as the transaction id that WeChat echoes back in
        // its response, so the result can be matched to this request.
        req.transaction = String.valueOf(System.currentTimeMillis());
        wxApi.sendReq(req);
    }

    public static void shareToWeibo(String title, String url, WbShareHandler weiboCallback) {
        final WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        final WebpageObject mediaObject = new WebpageObject();
        // Weibo needs a unique identify string for each media object, taken from a generated GUID.
        // The full-size icon is passed as the thumbnail here, not a scaled copy.
        mediaObject.identify = Utility.generateGUID();
        mediaObject.title = title;
        mediaObject.description = SessionManager.getCurrentCommunity().getName();
        mediaObject.setThumbImage(BitmapFactory.decodeResource(MagicTribeApplication.getContext().getResources(), R.mipmap.icon));
        mediaObject.actionUrl = url;
        mediaObject.defaultText = title;
        weiboMessage.mediaObject = mediaObject;

        final TextObject textObject = new TextObject();
        // Text sent with the share: community "Cats", title "Hello" and url "u" give "Cats: Hello
        // (u)".
        textObject.text = SessionManager.getCurrentCommunity().getName() + ": " + title + " (" + url + ")";
        weiboMessage.textObject = textObject;
        weiboCallback.shareMessage(weiboMessage, false);
    }

    public static void shareToWxTimeline(IWXAPI wxApi, String title, String url) {
        final WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = url;

        final WXMediaMessage msg = new WXMediaMessage(webPage);
        msg.title = title;
        msg.description = SessionManager.getCurrentCommunity().getName();
        final Bitmap bmp = BitmapFactory.decodeResource(MagicTribeApplication.getContext().getResources(), R.mipmap.icon);
        final Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 80, 80, true);
        bmp.recycle();
        msg.thumbData = toPngBytes(thumbBmp, true);

        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Same message as shareToWxSession, but posted to Moments (timeline) instead of a chat.
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        req.message = msg;
        req.transaction = String.valueOf(System.currentTimeMillis());
        wxApi.sendReq(req);
    }

    public static void shareToQq(Activity activity, String title, String targetUrl, IUiListener listener) {
        final Bundle params = new Bundle();
        // The Tencent SDK reads the share from these keys; summary and appName both carry the
        // community name.
        params.putInt("req_type", 1);
        params.putString("targetUrl", targetUrl);
        params.putString("title", title);
        params.putString("summary", SessionManager.getCurrentCommunity().getName());
        params.putString("appName", SessionManager.getCurrentCommunity().getName());
        MagicTribeApplication.getTencent().shareToQQ(activity, params, listener);
    }

    private static byte[] toPngBytes(Bitmap bmp, boolean autoRecycle) {
        byte[] result = null;
        final ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (autoRecycle) {
            bmp.recycle();
        }
        result = output.toByteArray();
        try {
            // Closing a ByteArrayOutputStream has no effect; the bytes were already copied out by
            // toByteArray.
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
