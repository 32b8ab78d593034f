package com.huawei.hicloud.download.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.OutputStream;

/**
 * Writes the data of a download request to its target (a file path or a content uri).
 */
public abstract class RequestOperator {
    @NonNull
    protected final DownloadRequest request;

    protected RequestOperator(@NonNull DownloadRequest request) {
        this.request = request;
    }

    /**
     * @return NO_ERROR when the target can be written, else why not
     */
    public abstract DownloadErrorType checkResourceValid();

    /**
     * @return a stream to the target, null when it cannot be opened
     */
    @Nullable
    public abstract OutputStream getOutputStream();
}
