/*
 * Keeps a lazily created, process-wide singleton that holds the application context and reports
 * whether the current UI mode is television.
 */
package com.huawei.hms.ads.tcf.util;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;

/**
 * The kind of device the CMP runs on.
 */
public final class DeviceInfo {
    private static final byte[] LOCK = new byte[0];

    private static DeviceInfo instance;

    private final Context context;

    private DeviceInfo(Context context) {
        // Only the first caller's context is used; context arguments to later getInstance calls
        // are ignored.
        this.context = context.getApplicationContext();
    }

    public static DeviceInfo getInstance(Context context) {
        // Locking on the private array creates the instance once even when first calls race.
        synchronized (LOCK) {
            if (instance == null) {
                instance = new DeviceInfo(context);
            }
            return instance;
        }
    }

    public boolean isTv() {
        // The mode is read on each call, so the answer follows UI mode changes.
        Object service = context.getSystemService(Context.UI_MODE_SERVICE);
        return service instanceof UiModeManager
            && ((UiModeManager) service).getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }
}
