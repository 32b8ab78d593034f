/*
 * Read-only switches and timings for hot-word diversion, parsed from JSON, with defaults kept in
 * field initializers. Since the class has no setters, DEFAULT cannot be changed through it and
 * always carries those initial values.
 */
package com.huawei.browser.configserver.model;

import com.google.gson.annotations.SerializedName;

public class HotwordDiversionConfig {

    public static final HotwordDiversionConfig DEFAULT = new HotwordDiversionConfig();
    public static final int DEFAULT_CAROUSEL_STYLE = 0;
    public static final int NEW_CAROUSEL_STYLE = 1;
    public static final int SWITCH_DISABLED = 0;
    public static final int SWITCH_ENABLED = 1;
    private static final long DEFAULT_DELAY_DURATION = 5000;
    /**
     * Has no initializer, so this is 0 when absent and is returned without the range check that
     * HotWordsCfg applies.
     */
    @SerializedName("hotWordCarouselInterval")
    private long hotWordCarouselInterval;
    @SerializedName("undersideHotwordSwitch")
    private int undersideHotwordSwitch = SWITCH_DISABLED;
    @SerializedName("carouselStyle")
    private int carouselStyle = DEFAULT_CAROUSEL_STYLE;
    @SerializedName("showHintTime")
    private long showHintTime = DEFAULT_DELAY_DURATION;
    @SerializedName("showHintSwitch")
    private int showHintSwitch = SWITCH_DISABLED;

    public int getCarouselStyle() {
        return carouselStyle;
    }

    public long getHotWordCarouselInterval() {
        return hotWordCarouselInterval;
    }

    public long getShowHintTime() {
        return showHintTime;
    }

    /**
     * Only the value 1 counts as enabled, so 0, 2 or -1 all read as off; the underside switch
     * below follows the same rule.
     */
    public boolean isShowHintSwitchOpen() {
        return showHintSwitch == SWITCH_ENABLED;
    }

    public boolean isUndersideHotwordSwitchOpen() {
        return undersideHotwordSwitch == SWITCH_ENABLED;
    }
}
