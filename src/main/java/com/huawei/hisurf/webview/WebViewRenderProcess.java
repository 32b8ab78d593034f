package com.huawei.hisurf.webview;

import android.annotation.TargetApi;
import android.os.Build;

import com.huawei.hisurf.webview.annotation.Api;
import com.huawei.hisurf.webview.internal.HwWebViewRenderProcess;

/**
 * Representation of Android's WebViewRenderProcess object
 */
@Api
public class WebViewRenderProcess {

    /**
     * At most one backend is set, chosen by the constructor. The no-arg constructor sets neither.
     */
    private android.webkit.WebViewRenderProcess platformProcess;
    private HwWebViewRenderProcess coreProcess;

    public WebViewRenderProcess() {

    }

    public WebViewRenderProcess(android.webkit.WebViewRenderProcess process) {
        platformProcess = process;
    }

    public WebViewRenderProcess(HwWebViewRenderProcess process) {
        coreProcess = process;
    }

    /**
     * Terminate the renderer process associated with this WebView.
     *
     * @return true if the renderer process was terminated, otherwise {@code false} is returned
     * because there was either no process to terminate or the call could not
     * be fulfilled by the webview.
     */
    @TargetApi(Build.VERSION_CODES.Q)
    public boolean terminate() {
        // The core process wins if present; with no process at all, terminate returns false.
        if (coreProcess != null) {
            return coreProcess.terminate();
        } else if (platformProcess != null) {
            // The platform terminate call exists only from API 29 (Q).
            if (Build.VERSION.SDK_INT < 29) {
                return false;
            } else {
                return platformProcess.terminate();
            }
        } else {
            return false;
        }
    }
}
