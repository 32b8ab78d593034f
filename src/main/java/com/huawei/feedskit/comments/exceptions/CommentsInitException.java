/*
 * Runtime exception for comment-module setup failures carrying an optional code and message;
 * getMessage returns its own field, so the two-argument constructor reports the message even
 * without passing it to the superclass.
 */
package com.huawei.feedskit.comments.exceptions;

import androidx.annotation.Nullable;

public class CommentsInitException extends RuntimeException {
    private static final long serialVersionUID = 1;

    @Nullable
    private String code;
    @Nullable
    private String message;

    public CommentsInitException() {
    }

    @Nullable
    public String getCode() {
        return code;
    }

    @Override
    @Nullable
    public String getMessage() {
        return message;
    }

    public CommentsInitException(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public CommentsInitException(String message) {
        super(message);
        this.message = message;
    }
}
