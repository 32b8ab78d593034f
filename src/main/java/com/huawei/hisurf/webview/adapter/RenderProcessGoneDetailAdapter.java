/*
 * Exposes the platform's render-process-gone detail through the library's RenderProcessGoneDetail
 * type. Whether the renderer crashed and its priority at exit are read from the wrapped object,
 * whose methods exist from API 26.
 */
package com.huawei.hisurf.webview.adapter;

import android.annotation.TargetApi;

import com.huawei.hisurf.webview.RenderProcessGoneDetail;

public final class RenderProcessGoneDetailAdapter extends RenderProcessGoneDetail {
    private android.webkit.RenderProcessGoneDetail platformDetail;

    public RenderProcessGoneDetailAdapter(android.webkit.RenderProcessGoneDetail platformDetail) {
        this.platformDetail = platformDetail;
    }

    @Override
    @TargetApi(26)
    public boolean didCrash() {
        return platformDetail.didCrash();
    }

    @Override
    @TargetApi(26)
    public int rendererPriorityAtExit() {
        return platformDetail.rendererPriorityAtExit();
    }
}
