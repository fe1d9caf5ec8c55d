// Stand-in for the Weibo SDK 4.x (com.sina.weibo.sdk.share): WbShareHandler, which shares a message
// through the Weibo app. Weibo can't run here: a share is kept in sharedMessages (what the app
// sent, for a test to read) and answered, on the main thread, through the WbShareCallback of the
// activity (doResultIntent), as Weibo answers a share it has made.
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

import java.util.ArrayList;
import java.util.List;

public class WbShareHandler {

    /** Extra of a result intent: 0 success, 1 cancel, 2 fail. */
    public static final String EXTRA_RESULT_CODE = "com.sina.weibo.sdk.share.result";
    private static final int SUCCESS = 0;
    private static final int CANCEL = 1;

    private final Activity activity;
    /** Every message the app shared, in order. */
    public final List<WeiboMultiMessage> sharedMessages = new ArrayList<>();

    public WbShareHandler(Activity activity) {
        this.activity = activity;
    }

    /** Registers the app with Weibo; nothing to register with here. */
    public boolean registerApp() {
        return true;
    }

    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        sharedMessages.add(message);
        final Intent result = new Intent().putExtra(EXTRA_RESULT_CODE, SUCCESS);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (activity instanceof WbShareCallback) {
                    doResultIntent(result, (WbShareCallback) activity);
                }
            }
        });
    }

    /** Reads how a share ended from Weibo's result intent and tells the callback. */
    public void doResultIntent(Intent intent, WbShareCallback callback) {
        if (intent == null || !intent.hasExtra(EXTRA_RESULT_CODE)) {
            return;
        }
        int code = intent.getIntExtra(EXTRA_RESULT_CODE, -1);
        if (code == SUCCESS) {
            callback.onWbShareSuccess();
        } else if (code == CANCEL) {
            callback.onWbShareCancel();
        } else {
            callback.onWbShareFail();
        }
    }
}
