/*
 * A mutable holder for an ASR engine error: an int code plus two optional strings. The shorter
 * constructors chain to the three-argument one and leave the strings they omit null.
 */
package com.huawei.browser.speechrecognize;

import androidx.annotation.Nullable;

/**
 * The class is the details of error for asr engine
 * */
public class RecognizeError {
    private int errorCode;

    @Nullable
    private String errorCodeType;

    @Nullable
    private String originalError;

    public RecognizeError(int errorCode) {
        this(errorCode, null);
    }

    public RecognizeError(int errorCode, @Nullable String originalError) {
        this(errorCode, originalError, null);
    }

    /**
     * The argument order is original error and then type, which is the reverse of the field order;
     * swapping the two strings still compiles, so check call sites.
     */
    public RecognizeError(int errorCode, @Nullable String originalError, @Nullable String errorCodeType) {
        this.errorCode = errorCode;
        this.originalError = originalError;
        this.errorCodeType = errorCodeType;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Nullable
    public String getErrorCodeType() {
        return errorCodeType;
    }

    @Nullable
    public String getOriginalError() {
        return originalError;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorCodeType(@Nullable String errorCodeType) {
        this.errorCodeType = errorCodeType;
    }

    public void setOriginalError(@Nullable String originalError) {
        this.originalError = originalError;
    }
}
