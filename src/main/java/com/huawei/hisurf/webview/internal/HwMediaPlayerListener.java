package com.huawei.hisurf.webview.internal;

/**
 * Media player events as the engine core reports them.
 */
public abstract class HwMediaPlayerListener implements IHwMediaPlayerListener {
}
