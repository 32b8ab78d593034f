/*
 * Builds hot list POST requests and turns their HTTP outcomes into typed HotListResponse objects.
 * post joins the server URL with a request path and builds a JSON body: refresh history, GPS
 * location and search criteria, plus the client object supplied by the injected HotListNetWork. It
 * then delegates the send to that network object. getResponse is meant to consume the Promise
 * result that post produces. It maps each failure step to an empty or coded response, parses a 200
 * body into the caller's class and parses any other body as an error response.
 */
package com.huawei.feedskit.hotlist.network;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.huawei.feedskit.data.model.RefreshHistory;
import com.huawei.feedskit.data.model.hotlist.HotListErrorResponse;
import com.huawei.feedskit.data.model.hotlist.HotListRequestBody;
import com.huawei.feedskit.data.model.hotlist.HotListResponse;
import com.huawei.feedskit.data.model.hotlist.HotListSearchCriteria;
import com.huawei.feedskit.utils.GeoLocationProxy;
import com.huawei.hicloud.base.utils.DateUtils;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.network.http.HttpResult;

import java.util.Collections;

/**
 * Response is a type parameter for the success payload class, not a concrete type. The network
 * object and base URL are fixed at construction and may be null, which post checks before any
 * request is built.
 */
public class HotListConfigServer<Response> {
    private static final String TAG = "HotListConfigServer";
    private final HotListNetWork mHotListNetWork;
    @Nullable
    private final String mServerUrl;

    public HotListConfigServer(HotListNetWork network, @Nullable String url) {
        mHotListNetWork = network;
        mServerUrl = url;
    }

    /**
     * Returns the serialized request body with the client object added under key "client". If Gson
     * yields no tree or object, only the client JSON is returned, which is null when the network
     * supplies no client object.
     */
    @Nullable
    private String buildHotListBody(Context context, long startTime, long lastUpdateTime, int sourceId,
        int count) {
        HotListRequestBody requestBody = buildRequestBody(context, startTime, lastUpdateTime, sourceId, count);
        JsonElement jsonElement = GsonUtils.instance().toJsonTree(requestBody);
        JsonObject client = null;
        if (mHotListNetWork != null) {
            client = mHotListNetWork.getClientJsonObject();
        }
        if (jsonElement == null) {
            Logger.w(TAG, "jsonElement is null!");
            return getClientString(client);
        }
        JsonObject bodyObject = jsonElement.getAsJsonObject();
        if (bodyObject == null) {
            Logger.w(TAG, "bodyObject is null!");
            return getClientString(client);
        }
        if (client != null) {
            bodyObject.add("client", client);
        }
        return bodyObject.toString();
    }

    private HotListRequestBody buildRequestBody(Context context, long startTime, long lastUpdateTime, int sourceId,
        int count) {
        HotListRequestBody requestBody = new HotListRequestBody();
        requestBody.setRefreshHistory(getRefreshHistory(startTime));
        requestBody.setGpsLocation(GeoLocationProxy.getInstance().getGpsLocation());
        requestBody.setSearchCriteria(getSearchCriteria(lastUpdateTime, sourceId, count));
        return requestBody;
    }

    @Nullable
    private String getClientString(@Nullable JsonObject clientJson) {
        if (clientJson == null) {
            return null;
        }
        return clientJson.toString();
    }

    /**
     * Plain concatenation with no separator added, so the path must carry its own leading slash if
     * the base URL lacks a trailing one. It is only reached after post has checked that mServerUrl
     * is non-null.
     */
    private String getFullUrl(String requestPath) {
        return mServerUrl + requestPath;
    }

    private RefreshHistory getRefreshHistory(long startTime) {
        RefreshHistory refreshHistory = new RefreshHistory();
        // startTime is a millisecond timestamp formatted as text with pattern "yyyy-MM-dd
        // HH:mm:ss".
        refreshHistory.setStartDate(DateUtils.formatDateTime(startTime, "yyyy-MM-dd HH:mm:ss"));
        return refreshHistory;
    }

    private HotListSearchCriteria getSearchCriteria(long lastUpdateTime, int sourceId, int count) {
        HotListSearchCriteria searchCriteria = new HotListSearchCriteria();
        searchCriteria.setLastUpdateTime(lastUpdateTime);
        // Only one source is ever requested: sourceId 3 becomes the list ["3"].
        searchCriteria.setHotListSources(Collections.singletonList(String.valueOf(sourceId)));
        searchCriteria.setHotListCount(count);
        return searchCriteria;
    }

    /**
     * Outcomes in order: a null result or null HttpResult gives an empty response; a non-zero
     * promise code gives a response with that code; an empty body gives the HTTP code with a null
     * payload. A 200 status parses the body as the caller's class, and any other status parses it
     * as HotListErrorResponse.
     */
    @NonNull
    public HotListResponse<Response> getResponse(Promise.Result<HttpResult> result, Class<Response> response) {
        Response hotListResult;
        if (result == null) {
            Logger.w(TAG, "result is null!");
            return new HotListResponse<>();
        }
        if (result.getCode() != 0) {
            Logger.w(TAG, "promise error, code: " + result.getCode());
            return new HotListResponse<>(result.getCode());
        }
        HttpResult httpResult = result.getResult();
        if (httpResult == null) {
            Logger.w(TAG, "httpResult is null");
            return new HotListResponse<>();
        }
        String body = httpResult.getBody();
        if (StringUtils.isEmpty(body)) {
            Logger.e(TAG, "Response body is null.");
            return new HotListResponse<>(httpResult.getCode(), null);
        }
        if (httpResult.getCode() == 200) {
            hotListResult = GsonUtils.instance().fromJson(body, response);
            return new HotListResponse<>(httpResult.getCode(), hotListResult);
        }
        // Non-200 bodies are assumed to follow the error response shape; Gson decides how a
        // mismatched body maps.
        HotListErrorResponse errorResponse = GsonUtils.instance().fromJson(body, HotListErrorResponse.class);
        return new HotListResponse<>(httpResult.getCode(), errorResponse);
    }

    /**
     * Sends the built body to the base URL plus path and returns the network's promise unchanged.
     */
    @NonNull
    public Promise<HttpResult> post(@NonNull String path, Context context, long startTime, long lastUpdateTime,
        int sourceId, int count) {
        // Without a network object or URL, a promise already completed with code -1 and no result
        // is returned. Passing that into getResponse yields a HotListResponse carrying code -1.
        if (mHotListNetWork == null || mServerUrl == null) {
            Logger.e(TAG, "HotListNetWork or ServerUrl is null!");
            Promise<HttpResult> promise = new Promise<>();
            promise.complete(-1, null);
            return promise;
        }
        String fullUrl = getFullUrl(path);
        String content = buildHotListBody(context, startTime, lastUpdateTime, sourceId, count);
        // No request headers are passed. The 1 and 0 are passed as the read and connect timeout
        // arguments.
        return mHotListNetWork.post(fullUrl, null, content, 1, 0);
    }
}
