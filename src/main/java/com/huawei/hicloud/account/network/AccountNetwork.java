/*
 * Contract the account request code relies on, both to send POSTs and to supply the client
 * description merged into each request body.
 */
package com.huawei.hicloud.account.network;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.huawei.hicloud.network.http.HttpResult;

import java.util.Map;

public interface AccountNetwork {

    @NonNull
    HttpResult post(Context context, @NonNull String uri, Map<String, String> headerParams, String body,
        int retryTimes, int readTimeoutMs);

    @Nullable
    JsonObject getClientJsonObject(Context context);
}
