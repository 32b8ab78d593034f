package com.huawei.hisurf.webview;

import com.huawei.hisurf.webview.annotation.Api;

/**
 * A referrer URL with its referrer policy (the engine's policy number).
 */
@Api
public class Referrer {
    private final String url;
    private final int policy;

    public Referrer(String url, int policy) {
        this.url = url;
        this.policy = policy;
    }

    public String getUrl() {
        return url;
    }

    public int getPolicy() {
        return policy;
    }
}
