/*
 * Checked exception pairing an IOException with the string request submit handle that raised it,
 * so callers can inspect that request. The wrapped IOException is kept in its own field rather
 * than passed to the Exception superclass.
 */
package com.huawei.hicloud.network.exception;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hms.network.httpclient.Submit;

import java.io.IOException;

/**
 * 封装IO流异常及对应的请求
 *
 */
public class RestClientServiceIOException extends Exception {
    @NonNull
    private IOException iOException;

    @Nullable
    private Submit<String> submit;

    public RestClientServiceIOException(@NonNull IOException iOException, @Nullable Submit<String> submit) {
        this.iOException = iOException;
        this.submit = submit;
    }

    @NonNull
    public IOException getIOException() {
        return iOException;
    }

    @Nullable
    @Override
    public String getMessage() {
        // Reads the current wrapped exception on every call, so replacing it through the setter
        // changes the message; the result is null when that IOException has none.
        return iOException.getMessage();
    }

    @Nullable
    public Submit<String> getSubmit() {
        return submit;
    }

    public void setI0Exception(@NonNull IOException iOException) {
        this.iOException = iOException;
    }

    public void setSubmit(@Nullable Submit<String> submit) {
        this.submit = submit;
    }
}
