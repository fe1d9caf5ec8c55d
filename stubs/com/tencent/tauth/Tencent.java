// Stand-in for the QQ Connect SDK (com.tencent.tauth): Tencent, the app's handle on QQ. QQ can't run
// here: a share is kept in sharedParams (what the app sent, for a test to read) and answered
// through the listener's onComplete on the main thread, as QQ answers a share it has made.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Tencent {

    private final String appId;
    /** Every share the app sent, in order. */
    public final List<Bundle> sharedParams = new ArrayList<>();

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void shareToQQ(Activity activity, Bundle params, final IUiListener listener) {
        sharedParams.add(new Bundle(params));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    JSONObject response = new JSONObject();
                    try {
                        response.put("ret", 0);
                    } catch (JSONException e) {
                        throw new IllegalStateException(e);
                    }
                    listener.onComplete(response);
                }
            }
        });
    }

    /**
     * Hands a result of QQ's screens to the listener; true when it was one. The stand-in's shares
     * are answered at once and open no screen, so no result comes back this way.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
