/*
 * Groups the client-side settings of audio reading: brand and time visibility flags plus nested
 * preload, event-reporting, list-storage and experience-mode blocks, all filled from JSON by Gson.
 * Several getters reach into a nested block and fall back to that block's own default constant
 * when the block is missing. Callers therefore get a list size of 100, an interval of "8000" or a
 * mode of "2" even from an empty config. The nested blocks themselves, returned by the plain
 * getters, stay nullable.
 */
package com.huawei.feedskit.data.model.readbroadcastconfig;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class AudioClientCfg {

    /**
     * 是否显示品牌信息，默认显示
     */
    public static final boolean DEFAULT_BRAND_INFO_VISIBLE = true;

    /**
     * 是否显示语音播放当前文章展示时间，默认不显示
     */
    public static final boolean DEFAULT_CONTENT_TIME_VISIBLE = false;

    /**
     * 是否开启清空本地语音播报列表，默认不开启
     */
    public static final boolean DEFAULT_ENABLE_CLEAN_VOICE_BROADCAST_LIST = false;

    /**
     * 是否显示品牌信息，默认显示
     */
    @SerializedName("brandInfoVisible")
    private boolean brandInfoVisible = DEFAULT_BRAND_INFO_VISIBLE;

    /**
     * 点读预加载配置
     */
    @SerializedName("contentPreLoadConfig")
    @Nullable
    private ContentPreLoadConfig contentPreLoadConfig;

    /**
     * 是否显示语音播放当前文章展示时间
     */
    @SerializedName("contentTimeVisible")
    private boolean contentTimeVisible = DEFAULT_CONTENT_TIME_VISIBLE;

    /**
     * 事件上报参数设置
     */
    @SerializedName("doteParam")
    @Nullable
    private DoteParam doteParam;

    /**
     * 语音播报列表设置配置
     */
    @SerializedName("voiceBroadcastListConfig")
    @Nullable
    private VoiceBroadcastListConfig voiceBroadcastListConfig;

    /**
     * 听新闻功能配置
     */
    @SerializedName("voiceSwitchConfig")
    @Nullable
    private VoiceSwitchConfig voiceSwitchConfig;

    @Nullable
    public ContentPreLoadConfig getContentPreLoadConfig() {
        return contentPreLoadConfig;
    }

    @Nullable
    public DoteParam getDoteParam() {
        return doteParam;
    }

    @Nullable
    public String getExperienceMode() {
        // With no "voiceSwitchConfig" block, the default mode 2 is returned as the string "2".
        // Otherwise the nested getter applies its own fallback for an empty value.
        if (voiceSwitchConfig == null) {
            return String.valueOf(VoiceSwitchConfig.DEFAULT_EXPERIENCE_MODE);
        }
        return voiceSwitchConfig.getExperienceMode();
    }

    /**
     * 最多存储语音列表数
     *
     * @return int 返回语音列表最大存储数
     */
    public int getMaxCount() {
        // A missing "voiceBroadcastListConfig" gives DEFAULT_MAX_COUNT, 100. A block that is
        // present returns its own maxCount, which starts at 100 from its field initializer.
        if (voiceBroadcastListConfig == null) {
            return VoiceBroadcastListConfig.DEFAULT_MAX_COUNT;
        }
        return voiceBroadcastListConfig.getMaxCount();
    }

    @Nullable
    public String getReadExposeIntervalTime() {
        // A missing "doteParam" yields "8000", the default interval turned into text, so both
        // paths return a String that the caller must parse.
        if (doteParam == null) {
            return String.valueOf(DoteParam.DEFAULT_READ_EXPOSE_INTERVAL_TIME);
        }
        return doteParam.getReadExposeIntervalTime();
    }

    @Nullable
    public VoiceBroadcastListConfig getVoiceBroadcastListConfig() {
        return voiceBroadcastListConfig;
    }

    @Nullable
    public VoiceSwitchConfig getVoiceSwitchConfig() {
        return voiceSwitchConfig;
    }

    public boolean isBrandInfoVisible() {
        return brandInfoVisible;
    }

    public boolean isContentTimeVisible() {
        return contentTimeVisible;
    }

    public void setBrandInfoVisible(boolean brandInfoVisible) {
        this.brandInfoVisible = brandInfoVisible;
    }

    public void setContentPreLoadConfig(@Nullable ContentPreLoadConfig contentPreLoadConfig) {
        this.contentPreLoadConfig = contentPreLoadConfig;
    }

    public void setContentTimeVisible(boolean contentTimeVisible) {
        this.contentTimeVisible = contentTimeVisible;
    }

    public void setDoteParam(@Nullable DoteParam doteParam) {
        this.doteParam = doteParam;
    }

    public void setVoiceBroadcastListConfig(
            @Nullable VoiceBroadcastListConfig voiceBroadcastListConfig) {
        this.voiceBroadcastListConfig = voiceBroadcastListConfig;
    }

    public void setVoiceSwitchConfig(@Nullable VoiceSwitchConfig voiceSwitchConfig) {
        this.voiceSwitchConfig = voiceSwitchConfig;
    }
}
