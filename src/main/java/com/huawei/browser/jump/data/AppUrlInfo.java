/*
 * Holds one deeplink URL, fixed at construction, which AppUrlHandler tries to open before it
 * passes the jump on.
 */
package com.huawei.browser.jump.data;

import androidx.annotation.Nullable;

/**
 * App跳转信息类
 *
 */
public class AppUrlInfo {
    @Nullable
    private final String deeplinkUrl;

    public AppUrlInfo(@Nullable String deeplinkUrl) {
        this.deeplinkUrl = deeplinkUrl;
    }

    @Nullable
    public String getDeeplinkUrl() {
        return deeplinkUrl;
    }
}
