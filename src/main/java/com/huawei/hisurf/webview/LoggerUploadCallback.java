package com.huawei.hisurf.webview;

import com.huawei.hisurf.webview.annotation.Api;

import java.util.HashMap;

/**
 * Receives the engine's log events that the host uploads.
 */
@Api
public abstract class LoggerUploadCallback {
    public void onLogUploaded(HashMap<String, String> logInfo) {
    }
}
