/*
 * Tracks the callbacks waiting on one diversion analysis, together with the cloud query time it
 * was issued at. Callbacks are kept in insertion order, and a callback equal to one already held
 * is ignored with a log line.
 */
package com.huawei.browser.search;

import androidx.annotation.NonNull;

import com.huawei.browser.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 跳转解析结果的相关信息。
 *
 */
public class DiversionPendingRequest {
    private static final String TAG = "DiversionPendingRequest";

    private long cloudQueryTime;

    private final List<DiversionAnalysisResultCallback> callbacks = new ArrayList<>();

    public DiversionPendingRequest(long cloudQueryTime) {
        this.cloudQueryTime = cloudQueryTime;
    }

    public void addCallback(@NonNull DiversionAnalysisResultCallback callback) {
        if (this.callbacks.contains(callback)) {
            Logger.infoLog(TAG, "addCallback, already added");
            return;
        }

        this.callbacks.add(callback);
    }

    public void clearCallbacks() {
        this.callbacks.clear();
    }

    public long getCloudQueryTime() {
        return cloudQueryTime;
    }

    /**
     * Returns the backing list itself, so changes the caller makes to it change this request's
     * callbacks.
     */
    public List<DiversionAnalysisResultCallback> getCallbacks() {
        return callbacks;
    }

    public void removeCallback(@NonNull DiversionAnalysisResultCallback callback) {
        // Removes the first equal callback, and a callback that is not present leaves the list
        // unchanged.
        this.callbacks.remove(callback);
    }

    public void setCloudQueryTime(long cloudQueryTime) {
        this.cloudQueryTime = cloudQueryTime;
    }
}
