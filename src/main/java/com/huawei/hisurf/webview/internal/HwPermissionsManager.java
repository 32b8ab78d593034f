package com.huawei.hisurf.webview.internal;

/**
 * The engine core's site permission store. Only a loaded engine core hands out instances; this
 * build has none.
 */
public abstract class HwPermissionsManager implements IHwPermissionsManager {
}
