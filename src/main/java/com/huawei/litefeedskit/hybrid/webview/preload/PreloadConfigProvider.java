package com.huawei.litefeedskit.hybrid.webview.preload;

import androidx.annotation.Nullable;

/**
 * Preload配置接口
 *
 * @ingroup com.huawei.litefeedskit.hybrid.webview.preload
 */
public interface PreloadConfigProvider {
    /**
     * 判断包名是否开启Preload
     *
     * @param packageName packageName
     * @return boolean
     */
    boolean isPackageAllowed(@Nullable String packageName);

    /**
     * 获取最大总预渲染个数
     *
     * @return int
     */
    int getMaxTotalWebViewCount();

    /**
     * 获取指定包名最大预渲染个数
     *
     * @param packageName packageName
     * @return int
     */
    int getMaxWebViewCount(@Nullable String packageName);

    /**
     * 获取预渲染webview有效时长
     *
     * @return long
     */
    long getValidDuration();
}
