/*
 * Callback that jump URL handlers use to report that a URL load succeeded.
 */
package com.huawei.browser.jump.listener;

import androidx.annotation.NonNull;

public interface UrlHandlerReportListener {
    /**
     * 加载成功回调
     */
    void onLoadSuccess(@NonNull String fromDeepLinkUrl, @NonNull String url);
}
