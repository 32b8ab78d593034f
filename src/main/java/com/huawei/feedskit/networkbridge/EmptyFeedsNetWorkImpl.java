/*
 * FeedsNetwork that sends nothing: the header builders return new empty maps, the client builders
 * return null, and every GET or POST logs a warning and resolves to a 500 "not support" result.
 * The shared executor, set in the constructor, computes that result off the caller's thread.
 */
package com.huawei.feedskit.networkbridge;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.huawei.hicloud.concurrent.ObservableThreadExecutor;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.network.http.HttpResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EmptyFeedsNetWorkImpl implements FeedsNetwork {
    private static final String TAG = "EmptyFeedsNetWorkImpl";

    /**
     * Runs the task that produces each canned failure result; subclasses can reach it through this
     * protected field.
     */
    @NonNull
    protected final ObservableThreadExecutor executor;

    public EmptyFeedsNetWorkImpl(@NonNull ObservableThreadExecutor executor) {
        this.executor = executor;
    }

    @NonNull
    @Override
    public Map<String, String> buildCommonHttpHeader(@Nullable List<String> list) {
        // A new empty map on each call, so a caller can fill it without touching other callers'
        // maps.
        return new HashMap<>();
    }

    @Override
    public Map<String, String> buildCommonHttpHeaderNoAt(@Nullable List<String> list) {
        return new HashMap<>();
    }

    /**
     * Each call yields a new promise whose task builds an HttpResult with status 500 and the text
     * "not support"; the four request methods all share it and ignore their arguments.
     */
    private Promise<HttpResult> defaultRsp() {
        Logger.w(TAG, "Unexpected request");
        return executor.promise(() -> new HttpResult(500, "not support", null, null));
    }

    @NonNull
    @Override
    public Promise<HttpResult> get(@NonNull String url, @Nullable Map<String, String> headers, int priority,
        int timeout) {
        return defaultRsp();
    }

    @NonNull
    @Override
    public Promise<HttpResult> getWithFullUrl(@NonNull String url, @Nullable Map<String, String> headers, int priority,
        int timeout) {
        return defaultRsp();
    }

    @NonNull
    @Override
    public Map<String, String> mergeHeaders(@Nullable Map<String, String> head1, @Nullable Map<String, String> head2) {
        // Both inputs are ignored, so the merge is always empty here.
        return new HashMap<>();
    }

    @NonNull
    @Override
    public Promise<HttpResult> post(@NonNull String url, @Nullable Map<String, String> headers, @Nullable String body,
        int priority, int timeout) {
        return defaultRsp();
    }

    @NonNull
    @Override
    public Promise<HttpResult> postWithFullUrl(@NonNull String url, @Nullable Map<String, String> headers,
        @Nullable String body, int priority, int timeout) {
        return defaultRsp();
    }

    @NonNull
    @Override
    public Map<String, String> buildCommonHttpHeaderNoSt(@Nullable List<String> list) {
        return new HashMap<>();
    }

    @Nullable
    @Override
    public String buildJsonInfoFlowClient(String cityFeedsId, int cityId) {
        // Returns null for any city id or feeds id.
        return null;
    }

    @Nullable
    @Override
    public JsonObject getClientJsonObject(boolean needDsp) {
        // Null here makes BaseFeedsNetwork.buildBody return null for every POST sent through this
        // implementation.
        return null;
    }
}
