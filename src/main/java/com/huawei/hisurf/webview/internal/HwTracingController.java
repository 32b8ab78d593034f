package com.huawei.hisurf.webview.internal;

/**
 * The engine core's tracing controller. Only a loaded engine core hands out instances; this
 * build has none.
 */
public abstract class HwTracingController {
}
