/*
 * Holds the experience mode of the listen-to-news service as text, starting as "2" from
 * DEFAULT_EXPERIENCE_MODE. AudioClientCfg uses the same constant when this block is missing.
 */
package com.huawei.feedskit.data.model.readbroadcastconfig;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.hicloud.base.utils.StringUtils;

public class VoiceSwitchConfig {
    /**
     * 听新闻服务默认体验模式
     */
    public static final int DEFAULT_EXPERIENCE_MODE = 2;

    /**
     * 听新闻服务体验模式
     */
    @SerializedName("experienceMode")
    @Nullable
    private String experienceMode = String.valueOf(DEFAULT_EXPERIENCE_MODE);

    @Nullable
    public String getExperienceMode() {
        // An empty value, such as "" from JSON, returns "2" instead.
        if (StringUtils.isEmpty(experienceMode)) {
            return String.valueOf(DEFAULT_EXPERIENCE_MODE);
        }
        return experienceMode;
    }

    public void setExperienceMode(@Nullable String experienceMode) {
        this.experienceMode = experienceMode;
    }
}
