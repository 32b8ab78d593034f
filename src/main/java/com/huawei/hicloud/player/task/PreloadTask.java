/*
 * Holds one preload request: a fixed URL, plus an optional listener and a priority that can be set
 * after construction.
 */
package com.huawei.hicloud.player.task;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PreloadTask {
    @NonNull
    private final String url;

    @Nullable
    private PreloadListener listener;

    /**
     * Defaults to 0 until setPriority is called.
     */
    private int priority;

    public PreloadTask(@NonNull String url) {
        this.url = url;
    }

    @Nullable
    public PreloadListener getListener() {
        return listener;
    }

    public int getPriority() {
        return priority;
    }

    @NonNull
    public String getUrl() {
        return url;
    }

    /**
     * Returns this so calls can be chained; setPriority returns void and cannot be chained.
     */
    public PreloadTask setListener(@Nullable PreloadListener listener) {
        this.listener = listener;
        return this;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }
}
