/*
 * Contract for the network layer that feeds requests go through: builders for common headers, a
 * header merge, GET and POST calls that each come in a relative-address form and a full-URL form,
 * and builders for the client JSON. Factory gives a new instance. BaseFeedsNetwork picks the
 * full-URL methods when its isFullUrl flag is set, and EmptyFeedsNetWorkImpl answers every request
 * with a 500 result.
 */
package com.huawei.feedskit.networkbridge;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.network.http.HttpResult;

import java.util.List;
import java.util.Map;

public interface FeedsNetwork {
    /**
     * Feeds网络接口工厂
     */
    interface Factory {
        /**
         * create FeedsNetwork
         *
         * @return FeedsNetwork
         */
        FeedsNetwork create();
    }

    /**
     * Header builders take an optional list; none of the three differs from the others in the code
     * shown.
     */
    @NonNull
    Map<String, String> buildCommonHttpHeader(@Nullable List<String> param);

    Map<String, String> buildCommonHttpHeaderNoAt(@Nullable List<String> param);

    @NonNull
    Promise<HttpResult> get(@NonNull String url, @Nullable Map<String, String> headers, int priority, int timeout);

    @NonNull
    Promise<HttpResult> getWithFullUrl(@NonNull String url, @Nullable Map<String, String> headers, int priority,
        int timeout);

    @NonNull
    Map<String, String> mergeHeaders(@Nullable Map<String, String> head1, @Nullable Map<String, String> head2);

    @NonNull
    Promise<HttpResult> post(@NonNull String url, @Nullable Map<String, String> headers, @Nullable String body,
        int priority, int timeout);

    @NonNull
    Promise<HttpResult> postWithFullUrl(@NonNull String url, @Nullable Map<String, String> headers,
        @Nullable String body, int priority, int timeout);

    @NonNull
    Map<String, String> buildCommonHttpHeaderNoSt(@Nullable List<String> param);

    @Nullable
    String buildJsonInfoFlowClient(String cityFeedsId, int cityId);

    @Nullable
    JsonObject getClientJsonObject(boolean bool);
}
