package com.huawei.hisurf.webview;

import com.huawei.hisurf.webview.annotation.Api;

/**
 * Answers an HTTP authentication request. This base answers nothing; the engine or the platform
 * adapter supplies a working one.
 */
@Api
public class HttpAuthHandler {
    /**
     * @return true when the stored user name and password may be used for this request
     */
    public boolean useHttpAuthUsernamePassword() {
        return false;
    }

    public void cancel() {
    }

    public void proceed(String username, String password) {
    }
}
