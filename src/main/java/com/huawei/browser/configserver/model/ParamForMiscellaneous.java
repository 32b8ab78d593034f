/*
 * Collects several unrelated int settings read from JSON, together with the constant values that
 * go with them. Defaults come from the field initializers: personalized-ad display 1,
 * default-browser interval 720, limit 0. The field read from "switchForParseApk" defaults to 0.
 */
package com.huawei.browser.configserver.model;

import com.google.gson.annotations.SerializedName;

public class ParamForMiscellaneous {
    /**
     * The two values of the personalized-ad switch. The field starts at
     * DISPLAY_PERSONALIZED_AD_SWITCH, so an absent key means 1.
     */
    public static final int DISPLAY_PERSONALIZED_AD_SWITCH = 1;
    public static final int HIDE_PERSONALIZED_AD_SWITCH = 0;
    /**
     * 解析APK开关：关
     */
    public static final int PARSE_APK_SWITCH_CLOSE = 0;
    /**
     * 解析APK开关：开
     */
    public static final int PARSE_APK_SWITCH_OPEN = 1;
    @SerializedName("isDisplayPersonalizedAdSwitch")
    private int isDisplayPersonalizedAdSwitch = DISPLAY_PERSONALIZED_AD_SWITCH;
    /**
     * 720 and 0 are kept only when the JSON leaves these keys out.
     */
    @SerializedName("defaultBrowserSetInterval")
    private int defaultBrowserSetInterval = 720;
    @SerializedName("defaultBrowserSetLimit")
    private int defaultBrowserSetLimit = 0;
    /**
     * Gson fills this field from the JSON key "switchForParseApk", not from a key matching the
     * field name. Its implicit default of 0 equals PARSE_APK_SWITCH_CLOSE.
     */
    @SerializedName("switchForParseApk")
    private int downloadCardDisappearInterval;

    public int getDefaultBrowserSetInterval() {
        return defaultBrowserSetInterval;
    }

    public int getDefaultBrowserSetLimit() {
        return defaultBrowserSetLimit;
    }

    public int getDisplayPersonalizedAdSwitch() {
        return isDisplayPersonalizedAdSwitch;
    }

    public int getDownloadCardDisappearInterval() {
        return downloadCardDisappearInterval;
    }

    public void setDefaultBrowserSetInterval(int defaultBrowserSetInterval) {
        this.defaultBrowserSetInterval = defaultBrowserSetInterval;
    }

    public void setDefaultBrowserSetLimit(int defaultBrowserSetLimit) {
        this.defaultBrowserSetLimit = defaultBrowserSetLimit;
    }

    /**
     * The setter and getter names drop the "is" prefix that the field and its JSON key carry.
     */
    public void setDisplayPersonalizedAdSwitch(int displayPersonalizedAdSwitch) {
        isDisplayPersonalizedAdSwitch = displayPersonalizedAdSwitch;
    }

    public void setDownloadCardDisappearInterval(int downloadCardDisappearInterval) {
        this.downloadCardDisappearInterval = downloadCardDisappearInterval;
    }
}
