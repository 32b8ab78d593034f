package com.huawei.litefeedskit.webview;

import androidx.annotation.Nullable;

import com.huawei.hisurf.webview.IHiSurfWebSettingsExtension;

/**
 * Engine settings of the pager's pages, applied on top of the web view options: a pager page is
 * not refreshed by pulling it down (the pull would fight the pager's own gestures).
 */
public class WebViewSettingsExtension {
    /**
     * Applies the settings; nothing happens without the engine extension.
     */
    public void apply(@Nullable IHiSurfWebSettingsExtension extension) {
        if (extension == null) {
            return;
        }
        extension.setPullToRefreshEnabled(false);
    }
}
