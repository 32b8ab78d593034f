/*
 * Gson-mapped wrapper for a list of SingleFontConfig entries; the JSON key fontConfig sits one
 * level down, as in {"fontConfig": [...]}.
 */
package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FontConfig {
    @SerializedName("fontConfig")
    @Nullable
    private List<SingleFontConfig> fontConfig;

    @Nullable
    public List<SingleFontConfig> getFontConfig() {
        return fontConfig;
    }

    public void setFontConfig(@Nullable List<SingleFontConfig> fontConfig) {
        this.fontConfig = fontConfig;
    }
}
