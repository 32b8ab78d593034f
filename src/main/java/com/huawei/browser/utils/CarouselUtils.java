/*
 * Sends a carousel click event only when the stored carousel style is 1 and no event was sent in
 * the last 800 ms; lastClickTime is static state shared by both public methods.
 */
package com.huawei.browser.utils;

import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.log.Logger;
import com.huawei.browser.preference.BrowserPreferenceManager;

public class CarouselUtils {
    private static final long MIN_CLICK_INTERVAL = 800;

    private static final String TAG = "CarouselUtils";

    private static long lastClickTime;

    private static boolean isRepeatClick() {
        long currentTimeMillis = System.currentTimeMillis();
        // Example: a last send at 1000 ms and a click at 1500 ms give 500 < 800, so the click is
        // dropped; abs treats a clock moved back by under 800 ms the same way.
        return (Math.abs(currentTimeMillis - lastClickTime) < MIN_CLICK_INTERVAL);
    }

    /**
     * 发送轮播图点击事件，忽略重复点击
     */
    public static void dispatchCarouselClick() {
        int style = BrowserPreferenceManager.getInstance().getCarouselStyle();
        if (style != 1) {
            return;
        }
        // 防多次点击
        if (isRepeatClick()) {
            Logger.u(TAG, "isRepeatClick, don't need to send event.");
            return;
        }
        // The time is recorded only when an event is sent, so dropped clicks do not extend the
        // wait.
        lastClickTime = System.currentTimeMillis();
        BrowserDispatcher.getInstance().send(442, null);
    }

    /**
     * Clears the last click time after the news feed is refreshed, so the next carousel click is
     * dispatched at once.
     */
    public static void resetCarouselState() {
        lastClickTime = 0;
    }
}
