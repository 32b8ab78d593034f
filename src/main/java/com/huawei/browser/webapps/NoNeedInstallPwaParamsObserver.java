/*
 * Process-wide singleton that passes a request-complete signal to at most one listener;
 * setListener replaces the previous one, and notifying with none set does nothing.
 */
package com.huawei.browser.webapps;

import androidx.annotation.Nullable;

public class NoNeedInstallPwaParamsObserver {
    private static NoNeedInstallPwaParamsObserver instance = new NoNeedInstallPwaParamsObserver();

    private NoNeedInstallPwaParamsObserver() {
    }

    public static NoNeedInstallPwaParamsObserver getInstance() {
        return instance;
    }

    @Nullable
    private Listener listener;
    /**
     * The listener runs while this object's lock is held.
     */
    public synchronized void notifyRequestComplete() {
        if (listener != null) {
            listener.onRequestComplete();
        }
    }

    public synchronized void setListener(Listener listener) {
        this.listener = listener;
    }

    public synchronized void clearListener() {
        this.listener = null;
    }
    
    public interface Listener {
        void onRequestComplete();
    }
}
