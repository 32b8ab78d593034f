/*
 * Controls the locally stored read-aloud list: whether to clear it, how many articles it may hold,
 * and how many minutes entries stay valid. The defaults are 100 articles, clearing off through the
 * shared AudioClientCfg constant, and "60" minutes.
 */
package com.huawei.feedskit.data.model.readbroadcastconfig;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.huawei.hicloud.base.utils.StringUtils;

public class VoiceBroadcastListConfig {

    public static final int DEFAULT_MAX_COUNT = 100;

    /**
     * 默认生效期限
     */
    private static final String DEFAULT_VALIDITY_PERIOD = "60";

    /**
     * 是否开启清空本地语音播报列表，默认不开启
     */
    @SerializedName("cleanVoiceBroadcastList")
    private boolean enableCleanVoiceBroadcastList =
            AudioClientCfg.DEFAULT_ENABLE_CLEAN_VOICE_BROADCAST_LIST;

    /**
     * 最多存储文章数
     */
    @SerializedName("maxCount")
    private int maxCount = DEFAULT_MAX_COUNT;

    /**
     * 生效期限（过期自动清除，单位：分钟）
     */
    @SerializedName("validityPeriodMin")
    @Nullable
    private String validityPeriodMin = DEFAULT_VALIDITY_PERIOD;

    /**
     * Unlike getValidityPeriodMin, no fallback is applied here, so a JSON value of 0 or a negative
     * number is returned unchanged.
     */
    public int getMaxCount() {
        return maxCount;
    }

    /**
     * 生效期限（过期自动清除），未配置时返回默认值
     *
     * @return 生效期限（过期自动清除）
     */
    @Nullable
    public String getValidityPeriodMin() {
        // A value that StringUtils.isEmpty reports as empty, such as "", falls back to "60". The
        // result is still text, and the caller must parse it as minutes.
        if (StringUtils.isEmpty(validityPeriodMin)) {
            return DEFAULT_VALIDITY_PERIOD;
        }
        return validityPeriodMin;
    }

    public boolean isEnableCleanVoiceBroadcastList() {
        return enableCleanVoiceBroadcastList;
    }

    public void setEnableCleanVoiceBroadcastList(boolean enableCleanVoiceBroadcastList) {
        this.enableCleanVoiceBroadcastList = enableCleanVoiceBroadcastList;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setValidityPeriodMin(@Nullable String validityPeriodMin) {
        this.validityPeriodMin = validityPeriodMin;
    }
}
