/*
 * Builds the HotListSettings object for the feeds-kit hot list layer from the page-bottom hot list
 * config. getHotListSettings reads the config directly from the UI config cache, or uses a freshly
 * built default object, so values set through PageBottomHotListCfgManager.setConfig and its range
 * checks do not apply here. toHotListSettings copies the source, request interval and display
 * count unchanged and derives the enable flag from the switches.
 */
package com.huawei.browser.bottomhotlist;

import androidx.annotation.NonNull;

import com.huawei.browser.cache.ClientDiversionUiConfigCache;
import com.huawei.browser.configserver.model.PageBottomHotList;
import com.huawei.feedskit.hotlist.HotLists;

import java.util.Optional;

public class PageBottomHotListSettingsFactory {
    @NonNull
    private static PageBottomHotList createDefaultConfig() {
        return new PageBottomHotList();
    }

    @NonNull
    private static PageBottomHotList getConfigOrDefault() {
        // orElse evaluates its argument up front, so a default object is built on every call even
        // when the cache holds a config.
        return Optional.ofNullable(ClientDiversionUiConfigCache.getInstance().getPageBottomHotList())
            .orElse(createDefaultConfig());
    }

    /**
     * 获取热榜设置
     *
     * @return 热榜设置
     */
    @NonNull
    public static HotLists.HotListSettings getHotListSettings() {
        PageBottomHotList config = getConfigOrDefault();
        return toHotListSettings(config);
    }

    /**
     * 将页面底部热榜配置转化为底层接口的热榜设置
     *
     * @param config PageBottomHotList对象
     * @return HotListSettings 将pageBottomHotList的配置转化成HotListSettings对象
     */
    @NonNull
    public static HotLists.HotListSettings toHotListSettings(@NonNull PageBottomHotList config) {
        HotLists.HotListSettings settings = new HotLists.HotListSettings();
        settings.setHotListEnable(isHotListEnabled(config));
        settings.setHotListSource(config.getHotListSource());
        settings.setInterval(config.getHotSearchRequestInterval());
        settings.setRequestNum(config.getHotListDisplayNum());
        return settings;
    }

    /**
     * Enabled only if the page-bottom switch is 1 and at least one of the CCT, third-app or
     * normal-page switches is 1. For example, pageBottom 1, cct 0, thirdApp 0, normalPage 1 gives
     * true; pageBottom 0 gives false whatever the others are.
     */
    private static boolean isHotListEnabled(@NonNull PageBottomHotList config) {
        return config.getPageBottomEnable() == PageBottomHotListCfgManager.PAGE_BOTTOM_ENABLED
            && (config.getCctPageEnable() == PageBottomHotListCfgManager.CCT_PAGE_ENABLED
                || config.getThirdAppPageEnable() == PageBottomHotListCfgManager.THIRD_APP_PAGE_ENABLED
                || config.getNormalPageMaliciousEnable() == PageBottomHotListCfgManager.NORMAL_PAGE_MALICIOUS_ENABLED);
    }
}
