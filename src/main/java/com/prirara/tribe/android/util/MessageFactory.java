/*
 * Turns a failed request's Throwable into a message for the user. parseErrorMessage picks the
 * text, and getErrorMessageWithPrefix logs the throwable first and then joins an optional prefix
 * to it.
 */
package com.prirara.tribe.android.util;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.MagicTribeApplication;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.HttpException;

public class MessageFactory {

    public static String getErrorMessage(Throwable t) {
        return getErrorMessageWithPrefix(t, null);
    }

    @SuppressLint("SwitchIntDef")
    public static String getErrorMessageWithPrefix(Throwable t, String prefix) {
        Logger.error("MessageFactory:", t);
        String errorMessage = parseErrorMessage(t);
        return joinErrorPrefix(errorMessage, prefix);
    }

    /**
     * With prefix Load and message Timeout the result is "Load : Timeout". Only a prefix gives the
     * prefix, only a message gives the message, and neither gives an empty string.
     */
    private static String joinErrorPrefix(String errorMessage, String prefix) {
        String message = "";
        if (!TextUtils.isEmpty(errorMessage) && !TextUtils.isEmpty(prefix)) {
            message = prefix + " : " + errorMessage;
        } else if (TextUtils.isEmpty(errorMessage)) {
            if (!TextUtils.isEmpty(prefix)) {
                message = prefix;
            }
        } else {
            message = errorMessage;
        }
        return message;
    }

    /**
     * Starts from a default message and replaces it only in a recognized case. Any exception while
     * reading the error body, such as a missing response or a body that is not JSON, leaves the
     * default in place.
     */
    public static String parseErrorMessage(Throwable t) {
        String message = "请求失败";
        try {
            if (t instanceof HttpException) {
                HttpException httpException = (HttpException) t;
                // Besides returning the login prompt, a 403 signals SessionManager that a login is
                // needed.
                if (httpException.code() == 403) {
                    SessionManager.emitLoginEvent();
                    message = "请登录";
                } else {
                    ResponseBody errorBody = httpException.response().errorBody();
                    // Read from a copy of the buffered error body, so that a second caller (the
                    // view's toast, then the subscriber) reads the same message.
                    String result = errorBody.source().buffer().clone().readUtf8();
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.has("message")) {
                        message = jsonObject.getString("message");
                    }
                }
            } else if (t instanceof ConnectException || t instanceof SocketTimeoutException) {
                message = MagicTribeApplication.getContext().getString(R.string.connect_timeout);
            }
        } catch (Exception ignored) {
        }
        return message;
    }
}
