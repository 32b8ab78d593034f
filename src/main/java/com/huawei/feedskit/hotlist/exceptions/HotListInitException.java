/*
 * Runtime exception that carries an optional error code and message. getMessage returns the stored
 * field, not the superclass detail message, so both the code-and-message constructor and the
 * detail-message constructor report their message.
 */
package com.huawei.feedskit.hotlist.exceptions;

import androidx.annotation.Nullable;

public class HotListInitException extends RuntimeException {
    private static final long serialVersionUID = 1L;
    @Nullable
    private String code;
    @Nullable
    private String message;

    public HotListInitException() {
        super();
    }

    @Nullable
    public String getCode() {
        return code;
    }

    @Nullable
    @Override
    public String getMessage() {
        return message;
    }

    /**
     * Does not pass the message to super. It is still returned because getMessage is overridden.
     */
    public HotListInitException(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public HotListInitException(String detailMessage) {
        super(detailMessage);
        message = detailMessage;
    }
}
