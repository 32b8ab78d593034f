/*
 * Generic result wrapper for hot-list calls that holds a status code, an HTTP code, and either a
 * data payload of type T or a HotListErrorResponse, depending on the constructor used. isSuccess
 * compares only code with 0.
 */
package com.huawei.feedskit.data.model.hotlist;

import androidx.annotation.Nullable;

public class HotListResponse<T> {
    private int code = 0;
    private int httpCode;
    @Nullable
    private T data;

    @Nullable
    private HotListErrorResponse errorResponse;

    /**
     * Delegates with -1, so a response built with the default constructor reports failure.
     */
    public HotListResponse() {
        this(-1);
    }

    public HotListResponse(int code) {
        this.code = code;
    }

    /**
     * A bare null as the second argument matches both two-argument constructors and will not
     * compile without a cast.
     */
    public HotListResponse(int httpCode, @Nullable HotListErrorResponse errorResponse) {
        this.httpCode = httpCode;
        this.errorResponse = errorResponse;
    }

    public HotListResponse(int httpCode, @Nullable T data) {
        this.httpCode = httpCode;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    @Nullable
    public T getData() {
        return data;
    }

    @Nullable
    public HotListErrorResponse getErrorResponse() {
        return errorResponse;
    }

    public int getHttpCode() {
        return httpCode;
    }

    public boolean isSuccess() {
        return this.code == 0;
    }
}
