/*
 * Unchecked exception that carries an optional detail string besides its message, and reports the
 * message from its own field.
 */
package com.huawei.litefeedskit;

import androidx.annotation.Nullable;

/**
 * 异常定义类
 */
public class ErrorDetailException extends RuntimeException{

    private static final long serialVersionUID = 1L;
    /**
     * 错误详情
     */
    @Nullable
    private String detail;
    /**
     * 异常信息
     */
    @Nullable
    private String message;

    public ErrorDetailException() {

    }

    /**
     * 获取错误详情
     */
    @Nullable
    public String getDetail() {
        return detail;
    }

    /**
     * 获取错误信息
     */
    @Override
    @Nullable
    public String getMessage() {
        // The no-argument constructor leaves this null, and so does the detail.
        return message;
    }

    /**
     * The superclass message stays unset here, so only the overridden getMessage reports it.
     */
    public ErrorDetailException(String detail, String message) {
        this.detail = detail;
        this.message = message;
    }

    public ErrorDetailException(String message) {
        super(message);
        this.message = message;
    }
}
