package com.huawei.browser.configserver.model.homepagetab;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the colour of the tab head background.
 */
public class TabHeadImageBgColorConfig {
    @SerializedName("bgColor")
    @Nullable
    private String bgColor;

    public TabHeadImageBgColorConfig() {
    }

    /**
     * Used by TabHeadImageBgConfig.generateContentString to compare configs by content.
     */
    @NonNull
    public String generateContentString() {
        return "TabHeadImageBgColorConfig{bgColor=" + bgColor + '}';
    }

    @Nullable
    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(@Nullable String bgColor) {
        this.bgColor = bgColor;
    }
}
