/*
 * Preload settings that turn preloading off: no package is allowed, the total and per-package
 * WebView limits are 0, and the valid duration is 0.
 */
package com.huawei.litefeedskit.hybrid.webview.preload;

import androidx.annotation.Nullable;

/**
 * 默认的Preload配置实现类
 *
 * @ingroup com.huawei.litefeedskit.hybrid.webview.preload
 */
public class DefaultPreloadConfigProvider implements PreloadConfigProvider {
    @Override
    public boolean isPackageAllowed(@Nullable String packageName) {
        return false;
    }

    @Override
    public int getMaxTotalWebViewCount() {
        return 0;
    }

    @Override
    public int getMaxWebViewCount(@Nullable String packageName) {
        return 0;
    }

    @Override
    public long getValidDuration() {
        return 0;
    }
}
