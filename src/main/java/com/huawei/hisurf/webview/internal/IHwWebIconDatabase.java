package com.huawei.hisurf.webview.internal;

import android.content.ContentResolver;
import android.graphics.Bitmap;

/**
 * webView icon database interface
 */

public interface IHwWebIconDatabase {

    /**
     * 获取favicon状态回调
     *
     */
    @Deprecated
    interface IconListener {
        /**
         * Listener type for both requestIconForPageUrl and bulkRequestIconForPageUrl, despite its
         * deprecation. It receives the page url with its icon bitmap.
         */
        void onReceivedIcon(String url, Bitmap icon);
    }

    /**
     * 打开IconDatabase本地数据库
     *
     * @param path 数据库路径
     */
    void open(String path);

    /**
     * 关闭IconDatabase本地数据库
     */
    void close();

    /**
     * 保留指定页面的favicon
     *
     * @param pageUrl 页面链接
     */
    void retainIconForPageUrl(String pageUrl);

    /**
     * 释放指定页面的favicon
     *
     * @param pageUrl 页面链接
     */
    void releaseIconForPageUrl(String pageUrl);

    /**
     * 请求指定页面的favicon
     *
     * @param pageUrl 页面链接
     * @param listener 状态回调
     */
    void requestIconForPageUrl(String pageUrl, IconListener listener);

    /**
     *  批量请求页面的favicon
     *
     * @param cr ContentResolver
     * @param select 查询条件
     * @param listener 状态回调
     */
    void bulkRequestIconForPageUrl(ContentResolver cr, String select, IconListener listener);

    /**
     * 移除rom本地存储favicon
     */
    void removeAllIcons();
}
