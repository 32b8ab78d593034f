/*
 * Carries two hot-word timing values from JSON and clamps them on read: each getter swaps an
 * out-of-range value for a fallback, while the setters store raw values.
 */
package com.huawei.browser.configserver.model;

import com.google.gson.annotations.SerializedName;

public class HotWordsCfg {
    public static final long CAROUSEL_INTERVAL_DEFAULT_MS = 5000;
    private static final long CAROUSEL_INTERVAL_MAX_MS = 999999;
    private static final long CAROUSEL_INTERVAL_MIN_MS = 1000;
    private static final long HOTWORD_REQ_INTERVAL_MAX_S = 999999;
    @SerializedName("hotWordCarouselInterval")
    private long hotWordCarouselInterval;
    @SerializedName("hotWordReqInterval")
    private long hotWordReqInterval;

    /**
     * Accepts 1000 to 999999 inclusive, so 500 or 1000000 yields 5000 and 3000 stays 3000.
     */
    public long getHotWordCarouselInterval() {
        if (hotWordCarouselInterval < CAROUSEL_INTERVAL_MIN_MS
                || hotWordCarouselInterval > CAROUSEL_INTERVAL_MAX_MS) {
            return CAROUSEL_INTERVAL_DEFAULT_MS;
        }
        return hotWordCarouselInterval;
    }

    public long getHotWordReqInterval() {
        // A negative value or one above 999999 falls back to 0, so -1 returns 0 while 999999 is
        // returned unchanged.
        if (hotWordReqInterval < 0 || hotWordReqInterval > HOTWORD_REQ_INTERVAL_MAX_S) {
            return 0;
        }
        return hotWordReqInterval;
    }

    public void setHotWordCarouselInterval(long hotWordCarouselInterval) {
        this.hotWordCarouselInterval = hotWordCarouselInterval;
    }

    public void setHotWordReqInterval(long hotWordReqInterval) {
        this.hotWordReqInterval = hotWordReqInterval;
    }
}
