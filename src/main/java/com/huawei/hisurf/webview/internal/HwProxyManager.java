package com.huawei.hisurf.webview.internal;

import com.huawei.hisurf.webview.ProxyClient;
import com.huawei.hisurf.webview.annotation.ApiVersion;

/**
 * The engine core's proxy manager. Only a loaded engine core hands out instances; this build has
 * none.
 */
public abstract class HwProxyManager {
    public abstract void setProxyClient(ProxyClient client);

    @ApiVersion(2)
    public abstract void updateProxyToken(String hostname, String token);
}
