package com.huawei.hisurf.webview.internal;

import com.huawei.hisurf.webview.annotation.ApiVersion;

/**
 * IHwWebViewRenderProcess
 */
public interface IHwWebViewRenderProcess {
    /**
     * 当多进程开启时，终止渲染进程
     *
     * @return true if the process has not terminated yet.  If the termination
     *         is unsuccessful, it will send the RPE (onRenderProcessGone) to the client
     *         who shared the same underlying renderer with this one.
     */
    @ApiVersion(3)
    boolean terminate();
}
