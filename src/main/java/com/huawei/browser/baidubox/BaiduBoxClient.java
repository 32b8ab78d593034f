package com.huawei.browser.baidubox;

import android.app.Activity;

import androidx.annotation.NonNull;

/**
 * Baidu box client.
 */
public interface BaiduBoxClient {
    /**
     * Whether the specific http header has been added or not.
     *
     * @param httpHeader http header
     * @return whether has added the header
     */
    boolean isHttpHeadersAdded(@NonNull String httpHeader);

    /**
     * Launches the swanapp by deeplink.
     *
     * @param activity activity
     * @param deeplink deeplink
     */
    void launchSwanAppByDeeplink(@NonNull Activity activity, String deeplink);

    /**
     * Called when the web view is destroyed.
     */
    void onDestroy();

    /**
     * BaiduBox add cloud diversion params.
     */
    void setBaiduBoxParasToWebView();

}
