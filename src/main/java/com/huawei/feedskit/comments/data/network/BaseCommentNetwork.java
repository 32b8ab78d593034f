/*
 * Wraps the comment service's HTTP calls and turns their outcome into an HttpResponse for the
 * caller. Each subclass supplies a location and a body object. The constructor pairs that location
 * with the comments network from the Comments singleton, and buildHeader reads the same handle
 * through the inherited feedsNetwork. After get or post completes, getResponse checks the result
 * in a fixed order and stops at the first failure: a null result, a nonzero promise code, a null
 * HttpResult, then an empty body. Only a non-empty body is parsed, either into the caller's class
 * or into ErrorResponse.
 */
package com.huawei.feedskit.comments.data.network;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.comments.Comments;
import com.huawei.feedskit.comments.repository.vo.HttpResponse;
import com.huawei.feedskit.data.model.ErrorResponse;
import com.huawei.feedskit.networkbridge.BaseFeedsNetwork;
import com.huawei.feedskit.networkbridge.FeedsNetwork;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.network.http.HttpBaseResult;
import com.huawei.hicloud.network.http.HttpResult;

import java.util.Map;

/**
 * Base Network for comment
 *
 */
public abstract class BaseCommentNetwork<ResponseType> extends BaseFeedsNetwork {
    private static final String TAG = "BaseCommentNetwork";

    /**
     * get() passes this value to the inherited get(int), while post() passes 1.
     */
    private static final int RETRY_TIMES = 3;

    /**
     * Constructor
     *
     * @param location location
     */
    public BaseCommentNetwork(String location) {
        // The network handle from the Comments singleton goes to the base class, and buildHeader
        // later reads it back as feedsNetwork.
        super(location, Comments.instance().getCommentsNetwork());
    }

    @Nullable
    @Override
    protected Map<String, String> buildHeader() {
        // With no network handle, null is returned instead of a header map; otherwise the common
        // headers are built with a null argument.
        if (feedsNetwork == null) {
            return null;
        }
        return feedsNetwork.buildCommonHttpHeader(null);
    }

    /**
     * Execute get request
     *
     * @return Promise
     */
    @NonNull
    public Promise<HttpResult> get() {
        return get(RETRY_TIMES);
    }

    /**
     * Execute post request
     *
     * @return Promise
     */
    @NonNull
    public Promise<HttpResult> post() {
        return post(1);
    }

    /**
     * Get response from result
     *
     * @param result response data
     * @param responseClass response data class
     * @return HttpResponse object
     */
    @NonNull
    public HttpResponse<ResponseType> getResponse(Promise.Result<HttpResult> result, Class<ResponseType> responseClass) {
        if (result == null) {
            Logger.w(TAG, "result is null!");
            return new HttpResponse<>();
        }

        // A nonzero promise code means no HTTP result is used, so the response keeps only that
        // code.
        if (result.getCode() != 0) {
            Logger.w(TAG, "response error with code: " + result.getCode());
            return new HttpResponse<>(result.getCode());
        }

        HttpResult httpResult = result.getResult();
        if (httpResult == null) {
            Logger.w(TAG, "httpResult is null");
            return new HttpResponse<>();
        }

        String body = httpResult.getBody();
        // An empty or null body keeps the HTTP status but carries null data.
        if (StringUtils.isEmpty(body)) {
            Logger.e(TAG, "Response body is null.");
            return new HttpResponse<>(httpResult.getCode(), null);
        }

        // Only status 200 is parsed into responseClass. For example, a 403 with a JSON body falls
        // through and is parsed as ErrorResponse.
        if (httpResult.getCode() == 200) {
            ResponseType data = GsonUtils.instance().fromJson(body, responseClass);
            return new HttpResponse<>(httpResult.getCode(), data);
        }

        ErrorResponse data = GsonUtils.instance().fromJson(body, ErrorResponse.class);
        return new HttpResponse<>(httpResult.getCode(), data);
    }
}
