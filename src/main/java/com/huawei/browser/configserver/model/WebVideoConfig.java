/*
 * Single integer switch for the web video assistant, read from "webVideoAssistantEnable".
 */
package com.huawei.browser.configserver.model;

import com.google.gson.annotations.SerializedName;

/**
 * 网页视频助手开关
 *
 */
public class WebVideoConfig {
    /**
     * 0 disables; the field starts at WEB_VIDEO_ASSISTANT_ENABLE (1), so a response without the
     * key leaves the assistant on.
     */
    public static final int WEB_VIDEO_ASSISTANT_DISABLE = 0;
    /**
     * 打开网页视频助手
     */
    public static final int WEB_VIDEO_ASSISTANT_ENABLE = 1;

    @SerializedName("webVideoAssistantEnable")
    private int webVideoAssistantEnable = WEB_VIDEO_ASSISTANT_ENABLE;

    public int getWebVideoAssistantEnable() {
        return webVideoAssistantEnable;
    }

    public void setWebVideoAssistantEnable(int webVideoAssistantEnable) {
        this.webVideoAssistantEnable = webVideoAssistantEnable;
    }
}
