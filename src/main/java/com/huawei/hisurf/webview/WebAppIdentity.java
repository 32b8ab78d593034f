package com.huawei.hisurf.webview;

import com.huawei.hisurf.webview.annotation.Api;

/**
 * A web site as the identity that owns or asks for a credential.
 */
@Api
public class WebAppIdentity extends AppIdentity {
    private final String domain;

    public WebAppIdentity(String name, String domain) {
        super(name, "webApp");
        this.domain = domain;
    }

    public String getDomain() {
        return domain;
    }
}
