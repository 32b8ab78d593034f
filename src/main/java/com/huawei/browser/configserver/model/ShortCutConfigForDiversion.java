/*
 * Holds one int switch, desktopRedDotSwitch, parsed from JSON by Gson; it is 0 when the key is
 * missing.
 */
package com.huawei.browser.configserver.model;

import com.google.gson.annotations.SerializedName;

/** 桌面红点推荐配置 */
public class ShortCutConfigForDiversion {
    /** 快捷方式图标上气泡是否展示 */
    @SerializedName("desktopRedDotSwitch")
    private int desktopRedDotSwitch;

    public int getDesktopRedDotSwitch() {
        return desktopRedDotSwitch;
    }

    /**
     * Stores any int, with no check limiting it to on or off values.
     */
    public void setDesktopRedDotSwitch(int desktopRedDotSwitch) {
        this.desktopRedDotSwitch = desktopRedDotSwitch;
    }
}
