/*
 * String-bodied form of HttpBaseResult; each constructor passes its arguments unchanged to the
 * matching base constructor, so the empty-message rule and null defaults come from there.
 */
package com.huawei.hicloud.network.http;

import androidx.annotation.Nullable;

public class HttpResult extends HttpBaseResult<String> {

    public HttpResult(int code, @Nullable String message, @Nullable String body, @Nullable Throwable throwable,
                      @Nullable String successIp) {
        super(code, message, body, throwable, successIp);
    }

    public HttpResult(int code, @Nullable String message, @Nullable String body) {
        super(code, message, body);
    }

    public HttpResult(int code, @Nullable String message, @Nullable String body, @Nullable Throwable throwable) {
        super(code, message, body, throwable);
    }

    public HttpResult(int code, @Nullable String message) {
        super(code, message);
    }
}
