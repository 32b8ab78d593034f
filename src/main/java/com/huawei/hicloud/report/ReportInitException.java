/*
 * Unchecked exception that EventReportManager.init throws when the context is null. It keeps its
 * own message and code fields, and getMessage returns that field, so the no-argument constructor
 * yields a null message.
 */
package com.huawei.hicloud.report;

import androidx.annotation.Nullable;

/**
 * ReportInitException， 无初始化上下文的异常
 */
public class ReportInitException extends RuntimeException {
    private static final long serialVersionUID = -7864604160297181941L;

    @Nullable
    private String mMessage;

    @Nullable
    private String mCode;

    public ReportInitException() {
        super();
    }

    public ReportInitException(String message) {
        super(message);
        this.mMessage = message;
    }

    /**
     * Calls super() without a message, so the text is reachable only through the overridden
     * getMessage.
     */
    public ReportInitException(String code, String message) {
        super();
        this.mCode = code;
        this.mMessage = message;
    }

    /**
     * 获取异常码
     *
     * @return 异常码
     */
    @Nullable
    public String getCode() {
        return this.mCode;
    }

    /**
     * 获取异常信息
     *
     * @return 异常信息
     */
    @Nullable
    @Override
    public String getMessage() {
        return this.mMessage;
    }
}
