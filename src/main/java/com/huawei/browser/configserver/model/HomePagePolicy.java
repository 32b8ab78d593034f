/*
 * Holds four integer home-page style settings from JSON, all starting at 0: a default style and a
 * forced style, each for regular users and for teens. The two default-style setters accept only 0
 * through 2, the range of the FORCE_STYLE constants; any other value logs a warning and stores 0.
 * The force-style setters store any value.
 */
package com.huawei.browser.configserver.model;

import com.google.gson.annotations.SerializedName;
import com.huawei.browser.log.Logger;

public class HomePagePolicy {
    public static final int FORCE_STYLE_DISABLE = 0;
    public static final int FORCE_STYLE_TAB = 1;
    public static final int FORCE_STYLE_TOOL_BAR = 2;
    private static final String TAG = "HomePagePolicy";
    @SerializedName("homepageDefaultStyle")
    private int homepageDefaultStyle = 0;
    @SerializedName("homepageForceStyle")
    private int homepageForceStyle = 0;
    @SerializedName("homepageDefaultStyle4Teens")
    private int homepageDefaultStyle4Teens = 0;
    @SerializedName("homepageForceStyle4Teens")
    private int homepageForceStyle4Teens = 0;

    public int getHomepageDefaultStyle() {
        return this.homepageDefaultStyle;
    }

    public int getHomepageDefaultStyle4Teens() {
        return this.homepageDefaultStyle4Teens;
    }

    public int getHomepageForceStyle() {
        return this.homepageForceStyle;
    }

    public int getHomepageForceStyle4Teens() {
        return this.homepageForceStyle4Teens;
    }

    public void setHomepageDefaultStyle(int homepageDefaultStyle) {
        // For example, 2 is stored, while 3 or -1 logs a warning and stores 0
        // (FORCE_STYLE_DISABLE). Gson writes fields directly, so values read from JSON skip this
        // check.
        if (homepageDefaultStyle >= 0 && homepageDefaultStyle <= 2) {
            this.homepageDefaultStyle = homepageDefaultStyle;
        } else {
            Logger.warnLog("HomePagePolicy", "setHomepageDefaultStyle failed, invalid parameter. ");
            this.homepageDefaultStyle = 0;
        }
    }

    public void setHomepageDefaultStyle4Teens(int homepageDefaultStyle4Teens) {
        // Same 0 to 2 rule and the same reset to 0 as the regular default style.
        if (homepageDefaultStyle4Teens >= 0 && homepageDefaultStyle4Teens <= 2) {
            this.homepageDefaultStyle4Teens = homepageDefaultStyle4Teens;
        } else {
            Logger.warnLog("HomePagePolicy", "setHomepageDefaultStyle4Teens failed, invalid parameter. ");
            this.homepageDefaultStyle4Teens = 0;
        }
    }

    /**
     * No range check here, unlike the default-style setters.
     */
    public void setHomepageForceStyle(int homepageForceStyle) {
        this.homepageForceStyle = homepageForceStyle;
    }

    public void setHomepageForceStyle4Teens(int homepageForceStyle4Teens) {
        this.homepageForceStyle4Teens = homepageForceStyle4Teens;
    }
}
