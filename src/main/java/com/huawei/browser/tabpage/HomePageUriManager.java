package com.huawei.browser.tabpage;

import androidx.annotation.Nullable;

/**
 * Keeps the home page URL, updated by channel, page, float window or status. getCurrentHomePageUrl
 * gives null while nothing is configured.
 */
public interface HomePageUriManager {
    /**
     * 获取当前HomePageUri，如果HomePageUri未配置，则返回null
     *
     * @return 返回当前HomePageUri
     */
    @Nullable
    String getCurrentHomePageUrl();

    /**
     * 根据渠道更新首页url
     *
     * @param launchChannel 渠道
     */
    void updateHomePageUrlByChannel(@Nullable String launchChannel);

    /**
     * 根据页面更新首页url
     *
     * @param tabPage 页面
     */
    void updateHomePageUrlByPage(String tabPage);

    /**
     * 根据悬浮窗更新首页url
     *
     * @param floatwindow 悬浮窗
     */
    void updateHomePageUrlByFloatWindow(String floatwindow);

    /**
     * 根据状态更新首页url
     *
     * @param status 状态
     */
    void updateHomePageUrlByStatus(String status);
}
