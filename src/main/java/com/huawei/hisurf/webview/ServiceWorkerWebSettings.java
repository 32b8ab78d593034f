/*
 * Declares abstract get and set pairs for the cache mode and for the content access, file access
 * and network load blocking switches used by service worker loads; a concrete subclass supplies
 * the behaviour.
 */
package com.huawei.hisurf.webview;

import com.huawei.hisurf.webview.annotation.Api;

/**
 * Settings of the service workers' network loads.
 */
@Api
public abstract class ServiceWorkerWebSettings {
    public abstract void setCacheMode(int mode);

    public abstract int getCacheMode();

    public abstract void setAllowContentAccess(boolean allow);

    public abstract boolean getAllowContentAccess();

    public abstract void setAllowFileAccess(boolean allow);

    public abstract boolean getAllowFileAccess();

    public abstract void setBlockNetworkLoads(boolean flag);

    public abstract boolean getBlockNetworkLoads();
}
