/*
 * Keeps a duplicate-free set of DownloadWrapperListener objects, guarded by locking on the list
 * itself. Register and unregister change it under that lock, and readers get a copy taken under
 * the same lock.
 */
package com.huawei.browser.download;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;

import java.util.ArrayList;

/**
 * DownloadWrapperListener manager.
 *
 */
public class DownloadListenerManager {
    private static final String TAG = "DownloadListenerMgr";

    /**
     * Only touched inside synchronized(listeners) blocks; holds each listener once, in
     * registration order.
     */
    private final ArrayList<DownloadWrapperListener> listeners = new ArrayList<>();

    /**
     * getListeners.
     *
     * @return the list of DownloadWrapperListener
     */
    @NonNull
    public ArrayList<DownloadWrapperListener> getListeners() {
        synchronized (listeners) {
            // Returns a snapshot so callers can iterate and notify without the lock, even if a
            // listener unregisters itself during the loop.
            return new ArrayList<>(listeners);
        }
    }

    /**
     * register DownloadWrapperListener.
     *
     * @param listener listener
     */
    public void registerListener(@Nullable DownloadWrapperListener listener) {
        if (listener == null) {
            Logger.warnLog(TAG, "registerDownloadListener: listener can not be null");
            return;
        }
        synchronized (listeners) {
            // contains compares with equals, so registering an equal listener twice leaves a
            // single entry.
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    /**
     * unregister DownloadWrapperListener.
     *
     * @param listener listener
     */
    public void unregisterListener(@Nullable DownloadWrapperListener listener) {
        if (listener == null) {
            Logger.warnLog(TAG, "unregisterDownloadListener: listener can not be null");
            return;
        }
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

}
