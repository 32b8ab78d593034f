package com.huawei.hisurf.webview;

import com.huawei.hisurf.webview.annotation.Api;

/**
 * A page loading exception reported by the engine: its kind and a message.
 */
@Api
public class HiSurfWebPageException {
    private final int type;
    private final String message;

    public HiSurfWebPageException(int type, String message) {
        this.type = type;
        this.message = message;
    }

    public int getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }
}
