/*
 * Maps the library's service worker settings onto the platform ServiceWorkerWebSettings, which
 * exists from API 24. On older releases each getter returns a fixed fallback without touching the
 * platform object, and each setter does nothing, so callers can use one code path on any SDK
 * level.
 */
package com.huawei.hisurf.webview.adapter;

import android.annotation.TargetApi;
import android.os.Build;
import android.webkit.WebSettings;

import com.huawei.hisurf.webview.ServiceWorkerWebSettings;

public final class ServiceWorkerWebSettingsAdapter extends ServiceWorkerWebSettings {
    private android.webkit.ServiceWorkerWebSettings platformSettings;

    public ServiceWorkerWebSettingsAdapter(android.webkit.ServiceWorkerWebSettings platformSettings) {
        this.platformSettings = platformSettings;
    }

    @Override
    @TargetApi(24)
    public boolean getAllowContentAccess() {
        // Below API 24 the platform object is never used; content access is reported as allowed.
        if (Build.VERSION.SDK_INT < 24) {
            return true;
        }
        return platformSettings.getAllowContentAccess();
    }

    @Override
    @TargetApi(24)
    public boolean getAllowFileAccess() {
        if (Build.VERSION.SDK_INT < 24) {
            return true;
        }
        return platformSettings.getAllowFileAccess();
    }

    @Override
    @TargetApi(24)
    public boolean getBlockNetworkLoads() {
        if (Build.VERSION.SDK_INT < 24) {
            // The fallback is true here, so before API 24 network loads read as blocked.
            return true;
        }
        return platformSettings.getBlockNetworkLoads();
    }

    @Override
    @TargetApi(24)
    public int getCacheMode() {
        if (Build.VERSION.SDK_INT < 24) {
            // LOAD_DEFAULT is reported before API 24, since no cache mode can be set there.
            return WebSettings.LOAD_DEFAULT;
        }
        return platformSettings.getCacheMode();
    }

    @Override
    @TargetApi(24)
    public void setAllowContentAccess(boolean allow) {
        // Setters drop the value before API 24, so a later getter still returns the fallback, not
        // what was set.
        if (Build.VERSION.SDK_INT < 24) {
            return;
        }
        platformSettings.setAllowContentAccess(allow);
    }

    @Override
    @TargetApi(24)
    public void setAllowFileAccess(boolean allow) {
        if (Build.VERSION.SDK_INT < 24) {
            return;
        }
        platformSettings.setAllowFileAccess(allow);
    }

    @Override
    @TargetApi(24)
    public void setBlockNetworkLoads(boolean flag) {
        if (Build.VERSION.SDK_INT < 24) {
            return;
        }
        platformSettings.setBlockNetworkLoads(flag);
    }

    @Override
    @TargetApi(24)
    public void setCacheMode(int mode) {
        if (Build.VERSION.SDK_INT < 24) {
            return;
        }
        platformSettings.setCacheMode(mode);
    }

}
