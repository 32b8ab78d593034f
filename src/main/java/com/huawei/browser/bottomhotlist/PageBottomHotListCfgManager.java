/*
 * Holds the page-bottom hot list configuration in a lazily created singleton and answers each
 * setting with a fallback. The constructor seeds the config once from the client diversion UI
 * config cache, and setConfig can replace it afterwards. Every getter wraps the current config in
 * an Optional, maps it to one field and, if the config or that field is null, calls a static
 * default helper that logs an info line and returns the fallback. The carousel and close intervals
 * are also range-checked, so out-of-range values fall back too. The four enable switches count as
 * on only when the stored value equals 1 and default to off.
 */
package com.huawei.browser.bottomhotlist;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.cache.ClientDiversionUiConfigCache;
import com.huawei.browser.configserver.model.DisplayRule;
import com.huawei.browser.configserver.model.PageBottomHotList;
import com.huawei.browser.log.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * PageBottomHotListCfgManager 类
 */
public class PageBottomHotListCfgManager {
    private static final String TAG = "PageBottomHotListCfgManager";

    /**
     * cctPage Enable Value
     */
    public static final int CCT_PAGE_ENABLED = 1;

    /**
     * The private DISABLED values are what the default helpers return, so a missing config or
     * field turns a switch off; any stored value other than 1 also reads as off, because the
     * is*Enabled methods test equality with the ENABLED constant.
     */
    private static final int CCT_PAGE_DISABLED = 0;

    /**
     * thirdAppPage Enable Value
     */
    public static final int THIRD_APP_PAGE_ENABLED = 1;

    private static final int THIRD_APP_PAGE_DISABLED = 0;

    /**
     * pageBottom Enable Value
     */
    public static final int PAGE_BOTTOM_ENABLED = 1;

    private static final int PAGE_BOTTOM_DISABLED = 0;

    /**
     * normalPageMalicious Enable Value
     */
    public static final int NORMAL_PAGE_MALICIOUS_ENABLED = 1;

    private static final int NORMAL_PAGE_MALICIOUS_DISABLED = 0;

    /**
     * 热榜默认来源
     */
    public static final int DEFAULT_HOT_LIST_SOURCE = 80;

    /**
     * 热榜默认请求间隔
     */
    public static final int DEFAULT_REQUEST_INTERVAL = 600;

    /**
     * 热榜默认展示条数
     */
    public static final int DEFAULT_DISPLAY_NUM = 30;

    /**
     * 默认关闭时间间隔(分钟)
     */
    public static final int DEFAULT_CLOSE_INTERVAL = 60;

    /**
     * 最小关闭时间间隔(分钟)
     */
    private static final int MIN_CLOSE_INTERVAL = 0;

    /**
     * 可配置最大关闭时间间隔(分钟)
     */
    private static final int MAX_CLOSE_INTERVAL = 6000 * 100;

    /**
     * 热榜默认轮播间隔
     */
    public static final long DEFAULT_CAROUSEL_INTERVAL = 3000;

    /**
     * 热榜最小轮播间隔
     */
    private static final int MIN_CAROUSEL_INTERVAL = 1000;

    /**
     * 热榜最大轮播间隔
     */
    private static final int MAX_CAROUSEL_INTERVAL = 10000000;

    /**
     * volatile makes the double-checked locking in getInstance hand other threads a fully
     * constructed object, not just a non-null reference.
     */
    @Nullable
    private static volatile PageBottomHotListCfgManager instance;

    /**
     * Null when the cache had no hot list config, in which case every getter returns its default.
     * This field is reassigned only by setConfig.
     */
    @Nullable
    private PageBottomHotList pageBottomHotListConfig;

    private PageBottomHotListCfgManager() {
        // Runs only on the first getInstance call, so this reads the cache once.
        pageBottomHotListConfig = ClientDiversionUiConfigCache.getInstance().getPageBottomHotList();
    }

    /**
     * 设置页面底部热榜配置
     *
     * @param pageBottomHotList 页面底部热榜配置
     */
    public void setConfig(@NonNull PageBottomHotList pageBottomHotList) {
        // Replaces the whole config object, not single fields; getters read the new object on
        // their next call.
        this.pageBottomHotListConfig = pageBottomHotList;
    }

    /**
     * 校验热榜轮播间隔是否在有效范围内
     *
     * @param carouselInterval carouselInterval
     * @return true false
     */
    private static boolean isCarouselIntervalValid(Long carouselInterval) {
        // Both bounds are inclusive: 1000 and 10000000 pass, 999 fails. A null value cannot reach
        // this, because Optional.map turns a null field into an empty Optional.
        return carouselInterval <= MAX_CAROUSEL_INTERVAL && carouselInterval >= MIN_CAROUSEL_INTERVAL;
    }

    /**
     * 获取热榜轮播时间，没拉取到云侧配置，则返回默认值
     *
     * @return 热榜轮播时间
     */
    public long getHotListCarouselInterval() {
        // Example: a config carousel value of 500 fails the filter, so the default 3000 is
        // returned and the fallback is logged; a null config takes the same path without the
        // filter.
        return Optional.ofNullable(pageBottomHotListConfig)
            .map(PageBottomHotList::getHotListCarouselInterval)
            .filter(PageBottomHotListCfgManager::isCarouselIntervalValid)
            .orElseGet(PageBottomHotListCfgManager::getDefaultCarouselInterval);
    }

    /**
     * 校验热榜关闭时间间隔是否在有效范围内
     *
     * @param closeInterval closeInterval
     * @return true false
     */
    private static boolean isCloseIntervalValid(Integer closeInterval) {
        // 0 is accepted, which makes the close window zero length: isCloseIntervalElapsed then
        // never suppresses the hot list. A negative value such as -5 fails and falls back to 60.
        return closeInterval <= MAX_CLOSE_INTERVAL && closeInterval >= MIN_CLOSE_INTERVAL;
    }

    /**
     * 获取热榜上次关闭后的禁止展示时长，没拉取到云侧配置，则返回默认值
     *
     * @return 热榜禁止展示时长
     */
    public int getHotListCloseInterval() {
        return Optional.ofNullable(pageBottomHotListConfig)
            .map(PageBottomHotList::getHotListCloseInterval)
            .filter(PageBottomHotListCfgManager::isCloseIntervalValid)
            .orElseGet(PageBottomHotListCfgManager::getDefaultCloseInterval);
    }

    /**
     * 获取热榜展示条数，没拉取到云侧配置，则返回默认值
     *
     * @return 热榜展示条数
     */
    public int getHotListDisplayNum() {
        // Unlike the two interval getters, display count, source and request interval are passed
        // through without a range check; only a null config or field yields the default.
        return Optional.ofNullable(pageBottomHotListConfig)
            .map(PageBottomHotList::getHotListDisplayNum)
            .orElseGet(PageBottomHotListCfgManager::getDefaultDisplayNum);
    }

    /**
     * 获取热榜来源，没拉取到云侧配置，则返回默认值
     *
     * @return 热榜来源
     */
    public int getHotListSource() {
        return Optional.ofNullable(pageBottomHotListConfig)
            .map(PageBottomHotList::getHotListSource)
            .orElseGet(PageBottomHotListCfgManager::getDefaultHotListSource);
    }

    /**
     * 获取热搜请求间隔，没拉取到云侧配置，则返回默认值
     *
     * @return 热搜请求间隔
     */
    public int getHotSearchRequestInterval() {
        return Optional.ofNullable(pageBottomHotListConfig)
                       .map(PageBottomHotList::getHotSearchRequestInterval)
                       .orElseGet(PageBottomHotListCfgManager::getDefaultRequestInterval);
    }

    /**
     * 获取安全检测码，没拉取到云侧配置，则返回空列表
     *
     * @return 安全检测码
     */
    @NonNull
    public List<String> getSecurityDetectCodes() {
        // The empty fallback is a new list on each call, so callers can stream the result without
        // a null check. A null field in the config also reaches this fallback through
        // Optional.map.
        return Optional.ofNullable(pageBottomHotListConfig)
                       .map(PageBottomHotList::getSecurityDetectCodes)
                       .orElseGet(PageBottomHotListCfgManager::getDefaultSecurityDetectCodes);
    }

    /**
     * 获取白名单，没拉取到云侧配置，则返回null
     *
     * @return 白名单
     */
    @Nullable
    public List<DisplayRule> getWhitelist() {
        // A missing config or field gives null; isInWhitelist treats null as "no rule matches".
        return Optional.ofNullable(pageBottomHotListConfig)
                       .map(PageBottomHotList::getWhitelist)
                       .orElseGet(PageBottomHotListCfgManager::getDefaultWhitelist);
    }

    /**
     * The four private raw-value getters feed the public boolean switches below; their defaults
     * are the DISABLED constants.
     */
    private int getCctPageEnable() {
        return Optional.ofNullable(pageBottomHotListConfig)
                       .map(PageBottomHotList::getCctPageEnable)
                       .orElseGet(PageBottomHotListCfgManager::getDefaultCctPageEnable);
    }

    private int getNormalPageMaliciousEnable() {
        return Optional.ofNullable(pageBottomHotListConfig)
                       .map(PageBottomHotList::getNormalPageMaliciousEnable)
                       .orElseGet(PageBottomHotListCfgManager::getDefaultNormalPageMaliciousEnable);
    }

    private int getPageBottomEnable() {
        return Optional.ofNullable(pageBottomHotListConfig)
                       .map(PageBottomHotList::getPageBottomEnable)
                       .orElseGet(PageBottomHotListCfgManager::getDefaultPageBottomEnable);
    }

    private int getThirdAppPageEnable() {
        return Optional.ofNullable(pageBottomHotListConfig)
                       .map(PageBottomHotList::getThirdAppPageEnable)
                       .orElseGet(PageBottomHotListCfgManager::getDefaultThirdAppPageEnable);
    }

    /**
     * The default helpers are static so they can serve as orElseGet method references. They run
     * only when a fallback is taken, so each log line marks one fallback. They return boxed types
     * to match the Optional's element type.
     */
    private static Long getDefaultCarouselInterval() {
        Logger.infoLog(TAG, "value carouseInterval not found, return default");
        return DEFAULT_CAROUSEL_INTERVAL;
    }

    private static Integer getDefaultCloseInterval() {
        Logger.infoLog(TAG, "value closeInterval not found, return default");
        return DEFAULT_CLOSE_INTERVAL;
    }

    private static Integer getDefaultDisplayNum() {
        Logger.infoLog(TAG, "value displayNum not found, return default");
        return DEFAULT_DISPLAY_NUM;
    }

    private static Integer getDefaultHotListSource() {
        Logger.infoLog(TAG, "value hotListSource not found, return default");
        return DEFAULT_HOT_LIST_SOURCE;
    }

    private static Integer getDefaultRequestInterval() {
        Logger.infoLog(TAG, "value requestInterval not found, return default");
        return DEFAULT_REQUEST_INTERVAL;
    }

    /**
     * A raw List is returned so it fits both List<String> and other element types at the call
     * site.
     */
    private static List getDefaultSecurityDetectCodes() {
        Logger.infoLog(TAG, "value securityDetectCodes not found");
        return new ArrayList();
    }

    private static List getDefaultWhitelist() {
        Logger.infoLog(TAG, "value whitelist not found, return null");
        return null;
    }

    private static Integer getDefaultPageBottomEnable() {
        Logger.infoLog(TAG, "value pageBottomEnable not found, return default");
        return PAGE_BOTTOM_DISABLED;
    }

    private static Integer getDefaultThirdAppPageEnable() {
        Logger.infoLog(TAG, "value thirdAppPageEnable not found, return default");
        return THIRD_APP_PAGE_DISABLED;
    }

    private static Integer getDefaultCctPageEnable() {
        Logger.infoLog(TAG, "value CCTPageEnable not found, return default");
        return CCT_PAGE_DISABLED;
    }

    private static Integer getDefaultNormalPageMaliciousEnable() {
        Logger.infoLog(TAG, "value normalPageMaliciousEnable not found, return default");
        return NORMAL_PAGE_MALICIOUS_DISABLED;
    }

    /**
     * 获取单例
     *
     * @return PageBottomHotListCfgManager
     */
    public static PageBottomHotListCfgManager getInstance() {
        // The first null check skips locking once the instance exists; the second, under the class
        // lock, stops two racing threads from each building an instance.
        if (instance == null) {
            synchronized (PageBottomHotListCfgManager.class) {
                if (instance == null) {
                    instance = new PageBottomHotListCfgManager();
                }
            }
        }
        return instance;
    }

    /**
     * 判断普通网页页面开关是否打开。
     *
     * @return boolean 如果普通网页页面开关打开，则返回true；
     *         否则返回false。
     */
    public boolean isNormalPageMaliciousEnabled() {
        return getNormalPageMaliciousEnable() == NORMAL_PAGE_MALICIOUS_ENABLED;
    }

    /**
     * 判断页面底部热榜配置项是否打开
     *
     * @return boolean 如果页面底部热榜配置项开关打开，则返回true；
     *         否则返回false。
     */
    public boolean isPageBottomEnabled() {
        // Only the exact value 1 enables the feature; shouldShowHotList tests this master switch
        // before anything else.
        return getPageBottomEnable() == PAGE_BOTTOM_ENABLED;
    }

    /**
     * 判断第三方应用页面开关是否打开。
     *
     * @return boolean 如果第三方应用页面开关打开，则返回true；
     *         否则返回false。
     */
    public boolean isThirdAppPageEnabled() {
        return getThirdAppPageEnable() == THIRD_APP_PAGE_ENABLED;
    }

    /**
     * 判断cct页面开关是否打开。
     *
     * @return boolean 如果cct页面开关打开，则返回true；
     *         否则返回false。
     */
    public boolean isCctPageEnabled() {
        return getCctPageEnable() == CCT_PAGE_ENABLED;
    }
}
