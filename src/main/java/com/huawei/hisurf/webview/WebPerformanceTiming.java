package com.huawei.hisurf.webview;

import com.huawei.hisurf.webview.annotation.Api;

/**
 * Navigation timing of a page (milliseconds) as the engine reports it.
 */
@Api
public class WebPerformanceTiming {
}
