/*
 * Groups a background type with optional color and image settings read from JSON by Gson.
 * generateContentString builds a text signature from the type and from each nested config's own
 * signature. TabHeadImage embeds that text in its own signature, which its isSame compares.
 */
package com.huawei.browser.configserver.model.homepagetab;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class TabHeadImageBgConfig {
    @SerializedName("bgColorConfig")
    @Nullable
    private TabHeadImageBgColorConfig bgColorConfig;

    @SerializedName("bgImageConfig")
    @Nullable
    private TabHeadImageBgImageConfig bgImageConfig;

    @SerializedName("bgType")
    @Nullable
    private Integer bgType;

    public TabHeadImageBgConfig() {
    }

    @NonNull
    public String generateContentString() {
        // An absent nested config is written as the literal text null, so two configs that both
        // lack it match at this level.
        return "TabHeadImageBgConfig{bgType=" + bgType + ", bgImageConfig="
                + (bgImageConfig == null ? "null" : bgImageConfig.generateContentString())
                + ", bgColorConfig="
                + (bgColorConfig == null ? "null" : bgColorConfig.generateContentString())
                + '}';
    }

    @Nullable
    public TabHeadImageBgColorConfig getBgColorConfig() {
        return bgColorConfig;
    }

    @Nullable
    public TabHeadImageBgImageConfig getBgImageConfig() {
        return bgImageConfig;
    }

    @Nullable
    public Integer getBgType() {
        return bgType;
    }

    public void setBgColorConfig(@Nullable TabHeadImageBgColorConfig bgColorConfig) {
        this.bgColorConfig = bgColorConfig;
    }

    public void setBgImageConfig(@Nullable TabHeadImageBgImageConfig bgImageConfig) {
        this.bgImageConfig = bgImageConfig;
    }

    public void setBgType(@Nullable Integer bgType) {
        this.bgType = bgType;
    }
}
