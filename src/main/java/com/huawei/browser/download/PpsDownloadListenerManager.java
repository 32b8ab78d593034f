/*
 * Holds PpsDownloadListener objects with no duplicates, guarding the list by locking on it.
 * getListeners hands out a copy so notification can run outside the lock.
 */
package com.huawei.browser.download;

import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;

import java.util.ArrayList;

/**
 * PpsDownloadListener manager.
 *
 */
public class PpsDownloadListenerManager {
    private static final String TAG = "PpsDownloadListenerMgr";

    /**
     * Only touched inside synchronized(listeners) blocks; insertion order is kept.
     */
    private final ArrayList<PpsDownloadListener> listeners = new ArrayList<>();

    /**
     * getListeners.
     *
     * @return the list of PpsDownloadListener
     */
    public ArrayList<PpsDownloadListener> getListeners() {
        synchronized (listeners) {
            // The copy is taken under the lock, so later register or unregister calls do not
            // change a list a caller is iterating.
            return new ArrayList<>(listeners);
        }
    }

    /**
     * register ppsDownloadListener.
     *
     * @param listener listener
     */
    public void registerListener(PpsDownloadListener listener) {
        if (listener == null) {
            Logger.warnLog(TAG, "registerPpsDownloadListener: listener can not be null");
            return;
        }
        synchronized (listeners) {
            // A listener already present by equals is not added again, so a single
            // unregisterListener call removes it.
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    /**
     * unregister ppsDownloadListener.
     *
     * @param listener listener
     */
    public void unregisterListener(@Nullable PpsDownloadListener listener) {
        if (listener == null) {
            Logger.warnLog(TAG, "unregisterPpsDownloadListener: listener can not be null");
            return;
        }
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

}
