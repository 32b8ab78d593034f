/*
 * Static wrappers over HttpUtil.post for event reporting. request in BasicEventConfigServer calls
 * the header-map overload, which forwards the URL, body and headers unchanged.
 */
package com.huawei.hicloud.report.http;

import android.content.Context;

import androidx.annotation.Nullable;

import com.huawei.hicloud.network.http.HttpResult;
import com.huawei.hicloud.network.http.HttpUtil;

import java.util.Map;

/**
 * Facade for HTTP POST requests of event reporting.
 *
 */
public class HttpEventFacade {
    private static final String TAG = "HttpEventFacade";

    /**
     * Passes null as HttpUtil's fifth argument, where the other token overload passes a connection
     * timeout.
     */
    public static HttpResult post(Context context, String url, String body, String accessToken) {
        return HttpUtil.post(context, url, body, accessToken, null);
    }

    public static HttpResult post(Context context, String url, String body, String accessToken, int connTimeout) {
        return HttpUtil.post(context, url, body, accessToken, connTimeout);
    }

    public static HttpResult post(Context context, String url, @Nullable String data, Map<String, String> headers) {
        return HttpUtil.post(context, url, data, headers);
    }
}
