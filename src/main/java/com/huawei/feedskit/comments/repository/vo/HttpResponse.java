/*
 * Wraps the result of one HTTP request: an HTTP status, a typed payload or an ErrorResponse, and a
 * separate integer code. Each constructor fills only some of these fields. The no-argument form
 * sets code to -1, the single-int form sets only code, and the two-argument forms set httpCode
 * with either data or the error while leaving code at 0. isSuccess reads only code. The static
 * isHttpResultSuccess checks a status for the 2xx range, so 204 passes and 304 fails.
 */
package com.huawei.feedskit.comments.repository.vo;

import androidx.annotation.Nullable;

import com.huawei.feedskit.data.model.ErrorResponse;

/**
 * Common http response.
 */
public class HttpResponse<T> {
    private int httpCode;

    private @Nullable T data;

    private @Nullable ErrorResponse errorResponse;

    private int code = 0;

    public HttpResponse() {
        this(-1);
    }

    public HttpResponse(int code) {
        this.code = code;
    }

    public HttpResponse(int httpCode, @Nullable T data) {
        this.httpCode = httpCode;
        this.data = data;
    }

    public HttpResponse(int httpCode, @Nullable ErrorResponse error) {
        this.httpCode = httpCode;
        this.errorResponse = error;
    }

    public int getCode() {
        return code;
    }

    public @Nullable T getData() {
        return data;
    }

    /**
     * get errorResponse.
     *
     * @return ErrorResponse
     */
    public @Nullable ErrorResponse getErrorResponse() {
        return errorResponse;
    }

    public int getHttpCode() {
        return httpCode;
    }

    public boolean isSuccess() {
        return code == 0;
    }

    /**
     * is http result success.
     *
     * @param httpCode httpCode
     * @return true：http result success; false：http result failed.
     */
    public static boolean isHttpResultSuccess(int httpCode) {
        return httpCode >= 200 && httpCode < 300;
    }
}
