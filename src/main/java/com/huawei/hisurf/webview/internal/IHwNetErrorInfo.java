/*
 * Read-only getters describing a network error: block status, reachability, URL, resolved IPs, DNS
 * server, error code and an HTTPS DNS fallback flag.
 */
package com.huawei.hisurf.webview.internal;

import com.huawei.hisurf.webview.annotation.ApiVersion;

/**
 * net error info interface
 */
public interface IHwNetErrorInfo {
    int getBlockStatus();

    String getNetworkReachable();

    String getUrl();

    String getResolveIPList();

    String getDnsServerIP();

    int getRsrp();

    int getRsrq();

    int getErrorCode();

    @ApiVersion(6)
    boolean getHttpsDnsFallbackEnabled();
}
