package com.huawei.browser.configserver;

import android.content.Context;

import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.network.http.HttpBaseResult;
import com.huawei.hicloud.network.http.HttpResult;

import java.util.Map;

/**
 * for connect to config server.
 */
public class CustomConfigServerClient {
    private static final String TAG = "CustomConfigServer";

    private static final int MAX_RETRY_COUNT = 3;

    /**
     * Result code 0.
     */
    public static final int RESULT_NONE = 0;

    /**
     * If the value of {@link ConfigResponse#getCode()} is {@link #HTTP_OK}
     * that means the request has been successfully responded.
     */
    public static final int HTTP_OK = 200;

    /**
     * No timeout
     */
    private static final int NO_TIMEOUT = -1;

    /**
     * failure code
     */
    private static final int CODE_FAILURE = -1;

    /**
     * Default timeout
     */
    private static final int DEFAULT_TIMEOUT = 20_000;

    /**
     * Content type for JSON string
     */
    private static final String CONTENT_TYPE_JSON = "application/json";

    /**
     * Create configServer request and execute it
     *
     * @param context application context
     * @param url     the url to request
     * @param data    request data
     * @param contentType request contentType
     * @param header  post request header map
     * @param timeout timeout to connect the http server,{@value NO_TIMEOUT } means no timeout
     * @return the http result
     */
    private static HttpResult doRequest(Context context, String url, String data,
            String contentType, @Nullable Map<String, String> header, int timeout) {
        // Always a POST. The agreement check and failure reporting happen inside HttpFacade.
        return HttpFacade.postWithTimeout(context, url, data, header, timeout);
    }

    /**
     * request to server with force-add/update header support
     *
     * @param context  : application context
     * @param url      : the url to request
     * @param data     : post request data
     * @param header   :  post request header map
     * @param responseClz : Class of responseClz
     * @param <U> class type of the result body
     * @return POST response of type <U>
     */
    public static <U> ConfigResponse<U> requestWithRetry(Context context, String url, String data,
            String contentType, @Nullable Map<String, String> header, Class<U> responseClz, int timeout) {
        HttpBaseResult first = null;
        // Up to three attempts, back to back with no delay. The loop stops early on 200 or a
        // terminal code. Each attempt goes through HttpFacade, which reports every failed attempt
        // separately. CODE_NOT_AGREED (-4) is not terminal, so an unsigned agreement costs three
        // attempts that each return -4 at once.
        for (int retryTime = 0; retryTime < MAX_RETRY_COUNT; retryTime++) {
            first = doRequest(context, url, data, contentType, header, timeout);
            Logger.infoLog(TAG, "request(), retry time is : " + retryTime + " retCode is : "
                    + first.getCode());
            if (first.getCode() == HTTP_OK || isTerminalCode(first.getCode())) {
                break;
            }
        }

        if (first == null) {
            Logger.errorLog(TAG, "first is null");
            return new ConfigResponse<>(CODE_FAILURE, null);
        }
        // The body must be a String; any other non-null type fails this cast with a
        // ClassCastException.
        String resultBody = (String) first.getBody();
        // Any final code other than 200, including the terminal 204 and 304, becomes CODE_FAILURE
        // with a null body. The actual code is not kept.
        if (first.getCode() != HTTP_OK) {
            Logger.errorLog(TAG, "request is not success");
            return new ConfigResponse<>(CODE_FAILURE, null);
        }
        // A 200 with an empty body still returns code 200 but a null body, so callers must
        // null-check the body even on success.
        if (StringUtils.isEmpty(resultBody)) {
            Logger.warnLog(TAG, "resultBody is empty");
            return new ConfigResponse<>(HTTP_OK, null);
        }
        U parsedResult = GsonUtils.instance().fromJson(resultBody, responseClz);
        return new ConfigResponse<>(HTTP_OK, parsedResult);
    }

    /**
     * request to server
     *
     * @param context              application context
     * @param url                  the url to request
     * @param data                 request data
     * @param contentType          request contentType
     * @param responseClz          request response class tpe
     * @param <U>                  response class type
     * @return ConfigResponse with response which type is <U> or null
     */
    public static <U> ConfigResponse<U> request(Context context, String url, String data,
            String contentType, Class<U> responseClz) {
        // NO_TIMEOUT (-1) is passed through unchanged; HttpUtil decides what it means.
        return requestWithRetry(context, url, data, contentType, null, responseClz, NO_TIMEOUT);
    }

    /**
     * request to server
     *
     * @param context     application context
     * @param url         the url to request
     * @param data        request data
     * @param header  post request header map
     * @param responseClz request response class tpe
     * @param <U>         response class type
     * @return ConfigResponse with response which type is <U> or null
     */
    public static <U> ConfigResponse<U> requestWithHeader(Context context, String url, String data,
            Map<String, String> header, Class<U> responseClz) {
        // This is the only entry point that sends headers, and the only one with the fixed 20 000
        // ms timeout.
        return requestWithRetry(context, url, data, CONTENT_TYPE_JSON, header, responseClz,
                DEFAULT_TIMEOUT);
    }

    /**
     * request to server by specified timeout
     *
     * @param context     application context
     * @param url         the url to request
     * @param data        request data
     * @param contentType   request contentType
     * @param responseClz request response class tpe
     * @param timeout     http request timeout(ms)
     * @param <U>         response class type
     * @return ConfigResponse with response which type is <U> or null
     */
    public static <U> ConfigResponse<U> requestWithTimeout(Context context, String url, String data,
            String contentType, Class<U> responseClz, int timeout) {
        return requestWithRetry(context, url, data, contentType, null, responseClz, timeout);
    }

    /**
     * http json post response data result
     * if the response body is empty or the result code is not HTTP_OK, the body is null
     */
    public static class ConfigResponse<T> {
        /**
         * From requestWithRetry this is only ever HTTP_OK or CODE_FAILURE, never the raw server
         * code.
         */
        private final int code;
        @Nullable
        private final T body;

        /**
         * http response code and data content
         *
         * @param code : http response code
         * @param body : http response body data
         */
        public ConfigResponse(int code, @Nullable T body) {
            this.code = code;
            this.body = body;
        }

        /**
         * return http code
         *
         * @return http code
         */
        public int getCode() {
            return code;
        }

        /**
         * return http body content
         *
         * @return http body content
         */
        @Nullable
        public T getBody() {
            return body;
        }
    }

    /**
     * Specifies whether the code represents a terminal state that needs no retry
     *
     * @param code  : http code
     * @return Returns true if code is 204, 304 or 1
     */
    private static boolean isTerminalCode(int code) {
        // Besides HTTP 204 and 304, result code 1 also stops retries. All three still end as
        // CODE_FAILURE in requestWithRetry.
        return code == 204 || code == 304 || code == 1;
    }
}
