/*
 * Reads the stored page zoom as a clamped percentage, and decides from the image-loading policy
 * and the network type whether images load.
 */
package com.huawei.browser.utils;

import com.huawei.browser.preference.BrowserPreferenceManager;
import com.huawei.hicloud.base.utils.NetworkUtils;

/**
 * PageZoom bounds.
 */
public class PageZoomUtils {
    /**
     * 获取限制在75到145之间的页面缩放百分比
     *
     * @return scale percent
     */
    public static int getPageZoomPercent() {
        // The stored scale, 1.0 by default, is converted to percent and truncated; 1.5 gives 150,
        // which is clamped to 145.
        int pagePercent = (int) (BrowserPreferenceManager.getInstance().getPageZoomScale(1.0f) * 100);
        if (pagePercent > 145) {
            pagePercent = 145;
        } else if (pagePercent < 75) {
            pagePercent = 75;
        }
        return pagePercent;
    }

    /**
     * 当前是否可以加载图片，
     * 1：不加载；
     * 2：仅在非移动网络时加载；
     * 其他：加载。
     *
     * @param noImageMethod 当前加载图片的策略
     * @return 是否可以加载图片
     */
    public static boolean shouldLoadImages(int noImageMethod) {
        if (noImageMethod == 2) {
            return !NetworkUtils.isMobileConnected(AppContextHolder.getAppContext());
        } else if (noImageMethod == 1) {
            return false;
        }
        return true;
    }
}
