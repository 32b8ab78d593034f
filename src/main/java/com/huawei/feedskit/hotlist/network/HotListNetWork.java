/*
 * Transport used by HotListConfigServer. It supplies the client JSON object merged into request
 * bodies and performs a POST whose outcome arrives through a Promise of HttpResult.
 */
package com.huawei.feedskit.hotlist.network;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.network.http.HttpResult;

import java.util.Map;

public interface HotListNetWork {
    @Nullable
    JsonObject getClientJsonObject();

    @NonNull
    Promise<HttpResult> post(@NonNull String serverUrl, @Nullable Map<String, String> requestHeaders,
        @Nullable String content, int readTimeout, int connectTimeout);
}
