/*
 * Result whose body is the HTTP client's streaming ResponseBody instead of a string; each
 * constructor forwards to the matching base one, leaving the body, throwable and IP null where not
 * given.
 */
package com.huawei.hicloud.network.http;

import androidx.annotation.Nullable;

import com.huawei.hms.network.httpclient.ResponseBody;

public class HttpStreamResult extends HttpBaseResult<ResponseBody> {
    public HttpStreamResult(int code, @Nullable String message, @Nullable ResponseBody responseBody) {
        super(code, message, responseBody);
    }

    public HttpStreamResult(int code, @Nullable String message, @Nullable ResponseBody responseBody,
                            @Nullable Throwable throwable) {
        super(code, message, responseBody, throwable);
    }

    public HttpStreamResult(int code, @Nullable String message, @Nullable ResponseBody responseBody,
                            @Nullable Throwable throwable, @Nullable String successIp) {
        super(code, message, responseBody, throwable, successIp);
    }

    /**
     * Leaves the body null, for results that carry only a code and a message.
     */
    public HttpStreamResult(int code, @Nullable String message) {
        super(code, message);
    }
}
