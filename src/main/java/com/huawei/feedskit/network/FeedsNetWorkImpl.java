package com.huawei.feedskit.network;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.huawei.feedskit.base.concurrent.FeedsKitExecutors;
import com.huawei.feedskit.data.NewsFeedDataSdk;
import com.huawei.feedskit.data.configserver.BasicConfigServer;
import com.huawei.feedskit.data.configserver.ConfigServer;
import com.huawei.feedskit.data.log.Logger;
import com.huawei.feedskit.data.model.InfoFlowClientHead;
import com.huawei.feedskit.data.model.RefreshHistory;
import com.huawei.feedskit.networkbridge.FeedsNetwork;
import com.huawei.feedskit.utils.ContextUtils;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.network.http.HttpResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *  The FeedsNetwork implementation class, which
 *  provides capabilities such as sending HTTP request.
 */
public class FeedsNetWorkImpl implements FeedsNetwork {
    private static final String TAG = "FeedsNetWorkImpl";

    /**
     * The no-argument constructor is private, so every instance goes through the builder
     * constructor.
     */
    private FeedsNetWorkImpl() {
    }

    /**
     * Creates the network implementation and builds the given builder.
     *
     * @param builder the Builder.
     */
    public FeedsNetWorkImpl(@Nullable NewsFeedDataSdk.Builder builder) {
        // A null builder is accepted and nothing is built. The instance still works because every
        // method takes the application context from ContextUtils.
        if (builder != null) {
            builder.build();
        }
    }

    /**
     * build common http header
     *
     * @param anonymousString the putin string.
     * @return return map, that contains the whole http header
     */
    @NonNull
    @Override
    public Map<String, String> buildCommonHttpHeader(@Nullable List<String> anonymousString) {
        // Headers are built by BasicConfigServer from the application context. This class keeps no
        // header state, so every call builds a fresh map.
        return BasicConfigServer.buildCommonHttpHeader(ContextUtils.getApplicationContext(), anonymousString);
    }

    /**
     * build common http header without at
     *
     * @param anonymousString the putin string.
     * @return return Map<> , that contains the whole http header
     */
    @Override
    public Map<String, String> buildCommonHttpHeaderNoAt(@Nullable List<String> anonymousString) {
        return BasicConfigServer.buildCommonHttpHeaderNoAt(ContextUtils.getApplicationContext(), anonymousString);
    }

    /**
     * build common http header without st
     *
     * @param anonymousString the putin string.
     * @return return Map<>, that contains the whole http header
     */
    @NonNull
    @Override
    public Map<String, String> buildCommonHttpHeaderNoSt(@Nullable List<String> anonymousString) {
        return BasicConfigServer.buildCommonHttpHeaderWithoutSt(ContextUtils.getApplicationContext(),
                anonymousString);
    }

    /**
     * build the info flow client head as json string
     *
     * @param sceneInfoJsonStr SceneInfo json string.
     * @param pageNumber the page number.
     * @return return http json string.
     */
    @Nullable
    @Override
    public String buildJsonInfoFlowClient(String sceneInfoJsonStr, int pageNumber) {
        // Only the page number is set on the new history. Every other field keeps its
        // RefreshHistory default.
        RefreshHistory historyInfo = new RefreshHistory();
        historyInfo.setPageNumber(pageNumber);
        InfoFlowClientHead infoflowHead = ConfigServer.buildInfoFlowHead(ContextUtils.getApplicationContext(),
                historyInfo, sceneInfoJsonStr, -1);
        return GsonUtils.instance().toJson(infoflowHead);
    }

    /**
     * send get request with url path
     *
     * @param requestPath the request url path.
     * @param headers the request url headers.
     * @param retryCount the request retry counts.
     * @param reqTimeOut the request time out.
     * @return return promise of the http result.
     */
    @NonNull
    @Override
    public Promise<HttpResult> get(@NonNull String requestPath, @Nullable Map<String, String> headers, int retryCount,
                                   int reqTimeOut) {
        // The request runs on the networkIo executor, so the returned Promise completes off the
        // caller's thread. A null result is logged and passed through as the value, not raised as
        // an error.
        return FeedsKitExecutors.instance().networkIo().promise(() -> {
            Logger.i(TAG, "get begin: ");
            // ConfigServer.getFullUrl expands the relative path. The body is null, and this
            // argument is 1 here and in getWithFullUrl, while both post methods pass 0.
            HttpResult result = BasicConfigServer.request(ContextUtils.getApplicationContext(),
                    ConfigServer.getFullUrl(requestPath), null, retryCount, headers, 1, reqTimeOut);
            Logger.i(TAG, "get end: " + (result == null ? "result is null" : result.getCode()));
            return result;
        });
    }

    /**
     * build the client json object.
     *
     * @param whetherDspRequest if use the DspRequest
     * @return return JsonObject
     */
    @Nullable
    @Override
    public JsonObject getClientJsonObject(boolean whetherDspRequest) {
        return ConfigServer.buildClientJsonObject(whetherDspRequest);
    }

    /**
     * send get request with full url
     *
     * @param fullUrl the request url path
     * @param headers the request url headers
     * @param retryCount the request retry counts
     * @param reqTimeOut the request time out
     * @return return promise of the http result.
     */
    @NonNull
    @Override
    public Promise<HttpResult> getWithFullUrl(@NonNull String fullUrl, @Nullable Map<String, String> headers,
                                              int retryCount, int reqTimeOut) {
        // This is the same as get, except that fullUrl is used exactly as given with no path
        // expansion.
        return FeedsKitExecutors.instance().networkIo().promise(() -> {
            Logger.i(TAG, "get begin: ");
            HttpResult result = BasicConfigServer.request(ContextUtils.getApplicationContext(), fullUrl, null,
                    retryCount, headers, 1, reqTimeOut);
            Logger.i(TAG, "get end: " + (result == null ? "result is null" : result.getCode()));
            return result;
        });
    }

    /**
     * merge headers
     * to add or override old header with new headers.
     *
     * @return return the merged headers, or an empty map if either input is null.
     */
    @NonNull
    @Override
    public Map<String, String> mergeHeaders(@Nullable Map<String, String> oldHeaders,
                                            @Nullable Map<String, String> newHeaders) {
        // If either map is null the result is empty, not the other map. For example, old {A:1}
        // with new null gives {}.
        if (newHeaders == null || oldHeaders == null) {
            return new HashMap<>();
        }
        // Copying leaves both inputs unchanged, and putAll lets new values win. For example, old
        // {A:1,B:2} plus new {B:3} gives {A:1,B:3}.
        Map<String, String> output = new HashMap<>(oldHeaders);
        output.putAll(newHeaders);
        return output;
    }

    /**
     * send post request with url path
     *
     * @param requestPath the request url path
     * @param headers the request url headers
     * @param post the body
     * @param retryCount the request retry counts
     * @param reqTimeOut the request time out
     * @return return promise of the http result.
     */
    @NonNull
    @Override
    public Promise<HttpResult> post(@NonNull String requestPath, @Nullable Map<String, String> headers,
                                    @Nullable String post, int retryCount, int reqTimeOut) {
        // The path is expanded as in get. The body may be null, and 0 goes where the get methods
        // pass 1.
        return FeedsKitExecutors.instance().networkIo().promise(() -> {
            Logger.i(TAG, "post begin");
            HttpResult result = BasicConfigServer.request(ContextUtils.getApplicationContext(),
                    ConfigServer.getFullUrl(requestPath), post, retryCount, headers, 0, reqTimeOut);
            Logger.i(TAG, "post end: " + (result == null ? "result is null" : result.getCode()));
            return result;
        });
    }

    /**
     * send post request with fullUrl.
     *
     * @param fullUrl the request url path
     * @param headers the request url headers
     * @param post the body.
     * @param retryCount the request retry counts.
     * @param reqTimeOut the request time out.
     * @return return promise of the http result.
     */
    @NonNull
    @Override
    public Promise<HttpResult> postWithFullUrl(@NonNull String fullUrl, @Nullable Map<String, String> headers,
                                               @Nullable String post, int retryCount, int reqTimeOut) {
        // This is the same as post, but fullUrl is sent as given.
        return FeedsKitExecutors.instance().networkIo().promise(() -> {
            Logger.i(TAG, "post begin");
            HttpResult result = BasicConfigServer.request(ContextUtils.getApplicationContext(), fullUrl, post,
                    retryCount, headers, 0, reqTimeOut);
            Logger.i(TAG, "post end: " + (result == null ? "result is null" : result.getCode()));
            return result;
        });
    }
}
