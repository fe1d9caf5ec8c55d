/*
 * Adds session, version and community headers to each request sent through the client built in
 * ApiClientProvider. It then checks each response for a forced-update signal and announces it on
 * the EventBus. One stateless instance is reused. Its values are read fresh from SessionManager
 * and MagicTribeApplication on every call, so a login or community switch takes effect on the next
 * request.
 */
package com.prirara.tribe.android.client;

import android.text.TextUtils;

import com.prirara.tribe.android.MagicTribeApplication;
import com.prirara.tribe.android.event.ForceUpdateEvent;
import com.prirara.tribe.android.util.AppUtils;
import com.prirara.tribe.android.util.EventBus;
import com.prirara.tribe.android.util.Logger;
import com.prirara.tribe.android.util.SessionManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

final class HeaderInterceptor implements Interceptor {

    private static final HeaderInterceptor instance = new HeaderInterceptor();

    private HeaderInterceptor() {
    }

    public static Interceptor getInterceptor() {
        return instance;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        final Request original = chain.request();
        final Request.Builder requestBuilder = original.newBuilder();

        final String sessionToken = SessionManager.getCurrentUser().sessionToken;
        Logger.debug("sessionToken present = " + !TextUtils.isEmpty(sessionToken));
        Logger.debug("flavor = haizeiwang");
        // 在没有登陆的下面并不会带上SessionToken在请求中
        if (!TextUtils.isEmpty(sessionToken)) {
            // addHeader appends rather than replaces, so a header already set on the request would
            // be sent twice.
            requestBuilder.addHeader("SessionToken", sessionToken);
        }
        String versionName = MagicTribeApplication.getVersionName();
        if (AppUtils.isEnabled()) {
            // In builds where AppUtils.isEnabled() is true, the name is cut at the first "-debug",
            // so "1.4.0-debug" is sent as "1.4.0".
            versionName = versionName.substring(0, versionName.indexOf("-debug"));
        }
        requestBuilder.addHeader("versionName", versionName);
        requestBuilder.addHeader("versionCode", String.valueOf(MagicTribeApplication.getVersionCode()));
        requestBuilder.addHeader("communityId", SessionManager.getCommunityId());

        // Not sent: util.AppUtil, which would hold this header's name and value, is not in the tree.
        // requestBuilder.addHeader(AppUtil.Header.KEY, AppUtil.Header.VALUE);

        // process response
        Response response = chain.proceed(requestBuilder.build());
        // Boolean.valueOf is true only for "true" in any letter case, so a missing header, "1" or
        // "yes" all leave forceUpdate false.
        boolean forceUpdate = Boolean.valueOf(response.header("Force-Update", "false"));
        if (forceUpdate) {
            String downloadUrl = response.header("Download-Url");
            if (!TextUtils.isEmpty(downloadUrl)) {
                // Posted on the thread that runs the call. The response is returned untouched
                // either way.
                EventBus.getBus().post(new ForceUpdateEvent(downloadUrl));
            }
        }

        return response;
    }
}
