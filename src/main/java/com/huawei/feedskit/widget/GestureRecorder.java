/*
 * Holds the latest tap time in milliseconds, starting at -1 for none.
 */
package com.huawei.feedskit.widget;

public class GestureRecorder {
    private long lastClickTime = -1;

    /**
     * 获取最后一次点击的时间
     *
     * @return timestamp
     */
    public long getLastClickTime() {
        return lastClickTime;
    }

    /**
     * 记录最后一次点击的时间
     */
    public void setLastClickTime(long currentTimeMillis) {
        // Only later times replace the stored one: with 1000 stored, 900 keeps 1000.
        if (currentTimeMillis > lastClickTime) {
            lastClickTime = currentTimeMillis;
        }
    }
}
