package com.huawei.browser.configserver.model;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * feed 配置
 */
public class NewsFeedConfig {

    /**
     * 是否显示资讯牌 0:不显示 1:显示
     */
    @SerializedName(value = "isNewsFeedChannelShow")
    private int isNewsFeedChannelShow = -1;

    /**
     * push_switch_guide页面配置
     */
    @SerializedName(value = "PushSwitchGuideConfig")
    @Nullable
    private PushSwitchGuideConfig pushSwitchGuideConfig;

    /**
     * 资讯区时效性运营配置策略
     */
    @SerializedName(value = "SearchPagePolicy")
    @Nullable
    private SearchPagePolicy searchPagePolicy = null;

    /**
     * feed流信息
     */
    @SerializedName(value = "InfoFlowDocQueryConfig")
    @Nullable
    private InfoFlowDocQueryConfig infoFlowDocQueryConfig = null;

    /**
     * 所属地区对广告是否展示返回
     * 1-弹窗提示用户是否同意广告
     * 2-默认展示广告
     * 3-默认不展示广告
     */
    @SerializedName(value = "adConsentMode")
    private int adConsentMode = -1;

    /**
     * 推送通道 flag位
     */
    @SerializedName("TalraViaConfig")
    @Nullable
    private TalraViaBaseConfig talraViaBaseConfig;

    /**
     * getter
     *
     * @return int
     */
    public int getAdConsentMode() {
        // -1 when "adConsentMode" is absent. That lies outside the documented modes 1 to 3, so a
        // missing value can be told apart from a chosen one.
        return adConsentMode;
    }

    /**
     * 获取信息流信息
     *
     * @return InfoFlowDocQueryConfig
     */
    @Nullable
    public InfoFlowDocQueryConfig getInfoFlowDocQueryConfig() {
        return infoFlowDocQueryConfig;
    }

    /**
     * getter
     *
     * @return TalraViaConfig
     */
    @Nullable
    public TalraViaBaseConfig getTalraViaBaseConfig() {
        // Backed by the JSON key "TalraViaConfig", not by the field name.
        return talraViaBaseConfig;
    }

    /**
     * getter 是否显示资讯牌
     *
     * @return int
     */
    public int getIsNewsFeedChannelShow() {
        // -1 when the key is absent, which is distinct from 0 (hide) and 1 (show).
        return isNewsFeedChannelShow;
    }

    /**
     * getter
     *
     * @return PushSwitchGuideConfig
     */
    @Nullable
    public PushSwitchGuideConfig getPushSwitchGuideConfig() {
        // The JSON keys of the nested configs start with a capital letter, for example
        // "PushSwitchGuideConfig", and must match that case. Each nested config is null when its
        // key is missing.
        return pushSwitchGuideConfig;
    }

    /**
     * getter
     *
     * @return search page policy
     */
    @Nullable
    public SearchPagePolicy getSearchPagePolicy() {
        return searchPagePolicy;
    }

    /**
     * setter
     *
     * @param adConsentMode adConsentMode
     */
    public void setAdConsentMode(int adConsentMode) {
        this.adConsentMode = adConsentMode;
    }

    /**
     * 设置信息流信息
     *
     * @param infoFlowDocQueryConfig InfoFlowDocQueryConfig
     */
    public void setInfoFlowDocQueryConfig(
            @Nullable InfoFlowDocQueryConfig infoFlowDocQueryConfig) {
        this.infoFlowDocQueryConfig = infoFlowDocQueryConfig;
    }

    /**
     * setter
     *
     * @param talraViaBaseConfig TalraViaBaseConfig
     */
    public void setTalraViaBaseConfig(
            @Nullable TalraViaBaseConfig talraViaBaseConfig) {
        this.talraViaBaseConfig = talraViaBaseConfig;
    }

    /**
     * setter
     *
     * @param isNewsFeedChannelShow int
     */
    public void setIsNewsFeedChannelShow(int isNewsFeedChannelShow) {
        this.isNewsFeedChannelShow = isNewsFeedChannelShow;
    }

    /**
     * setter
     *
     * @param pushSwitchGuideConfig PushSwitchGuideConfig
     */
    public void setPushSwitchGuideConfig(
            @Nullable PushSwitchGuideConfig pushSwitchGuideConfig) {
        this.pushSwitchGuideConfig = pushSwitchGuideConfig;
    }

    /**
     * setter
     *
     * @param searchPagePolicy 资讯区时效性运营配置策略
     */
    public void setSearchPagePolicy(@Nullable SearchPagePolicy searchPagePolicy) {
        this.searchPagePolicy = searchPagePolicy;
    }

}
