/*
 * Holds the outcome of an HTTP call: status code, message, optional typed body, optional throwable
 * and the IP that served it. Every shorter constructor forwards to the five-argument one with null
 * for the parts it lacks, so the rule that turns a null message into an empty string holds for all
 * of them.
 */
package com.huawei.hicloud.network.http;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class HttpBaseResult<T> {
    private final int code;

    @NonNull
    private final String message;

    @Nullable
    private final T body;

    @Nullable
    private final Throwable throwable;

    /**
     * The only non-final field, so it can still be filled in through setSuccessIp after
     * construction.
     */
    @Nullable
    private String successIp;

    public HttpBaseResult(int code, @Nullable String message, @Nullable T body) {
        this(code, message, body, null, null);
    }

    public HttpBaseResult(int code, @Nullable String message, @Nullable T body, @Nullable Throwable throwable) {
        this(code, message, body, throwable, null);
    }

    public HttpBaseResult(int code, @Nullable String message) {
        this(code, message, null, null, null);
    }

    public HttpBaseResult(int code,
        @Nullable String message,
        @Nullable T body,
        @Nullable Throwable throwable,
        @Nullable String ip) {
        this.code = code;
        // A null message becomes "", so getMessage never returns null; new HttpBaseResult<>(500,
        // null) has message "" and a null body, throwable and successIp.
        this.message = message == null ? "" : message;
        this.body = body;
        this.throwable = throwable;
        this.successIp = ip;
    }

    @Nullable
    public T getBody() {
        return body;
    }

    public int getCode() {
        return code;
    }

    @Nullable
    public Throwable getException() {
        return throwable;
    }

    @NonNull
    public String getMessage() {
        return message;
    }

    @Nullable
    public String getSuccessIp() {
        return successIp;
    }

    public void setSuccessIp(@Nullable String successIp) {
        this.successIp = successIp;
    }
}
