package com.huawei.browser.agd.notification;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.log.Logger;

/**
 * Keeps the running {@link AgdDownloadForegroundService}: the service attaches itself on each start
 * and detaches on destroy.
 */
public class AgdForegroundServiceController {
    private static final String TAG = "AgdForegroundServiceController";

    private static final AgdForegroundServiceController INSTANCE = new AgdForegroundServiceController();

    @Nullable
    private AgdDownloadForegroundService service;

    private AgdForegroundServiceController() {
    }

    public static AgdForegroundServiceController getInstance() {
        return INSTANCE;
    }

    /**
     * Called by the service when it starts.
     *
     * @param service the service
     */
    public synchronized void attachService(@NonNull AgdDownloadForegroundService service) {
        Logger.i(TAG, "attachService");
        this.service = service;
    }

    /**
     * Called by the service when it is destroyed.
     */
    public synchronized void detachService() {
        Logger.i(TAG, "detachService");
        service = null;
    }
}
