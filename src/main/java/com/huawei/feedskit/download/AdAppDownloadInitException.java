/*
 * Unchecked exception for failures while setting up ad app downloads; it keeps its own optional
 * code and message, which getCode and getMessage return.
 */
package com.huawei.feedskit.download;

import androidx.annotation.Nullable;

/**
 * A runtime exception that indicates errors while initialize the AdAppDownload.
 *
 */
public class AdAppDownloadInitException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    @Nullable
    private String code;

    @Nullable
    private String message;

    public AdAppDownloadInitException() {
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

    /**
     * Skips super(message), so Throwable's own message stays null; getMessage still works because
     * it reads the field set here.
     */
    public AdAppDownloadInitException(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public AdAppDownloadInitException(String message) {
        super(message);
        this.message = message;
    }
}
