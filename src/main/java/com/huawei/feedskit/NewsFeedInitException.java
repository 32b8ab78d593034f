/*
 * Unchecked error raised when feed setup preconditions fail, carrying an optional code alongside
 * the message.
 */
package com.huawei.feedskit;

import androidx.annotation.Nullable;

public class NewsFeedInitException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    @Nullable
    private String code;

    @Nullable
    private String message;

    public NewsFeedInitException() {
        super();
    }

    public NewsFeedInitException(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public NewsFeedInitException(String message) {
        super(message);
        this.message = message;
    }

    @Nullable
    public String getCode() {
        return code;
    }

    /**
     * Returns the stored field rather than the superclass message, so the code-and-message
     * constructor still reports its message.
     */
    @Nullable
    @Override
    public String getMessage() {
        return message;
    }
}
