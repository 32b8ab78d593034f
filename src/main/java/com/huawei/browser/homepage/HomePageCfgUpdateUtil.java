/*
 * Static helpers that judge and read a HomePageTabResponse for the home page tabs. A page counts
 * when isValidPage accepts it; getPageNames collects those names and checkAvailable requires both
 * "newsfeedPage" and "usercenterPage" plus at least four names in all. buildTabIconMap turns each
 * valid page into a TabPageIconInfo through TabPageDataUtils, and isUrlChanged decides whether a
 * tab that is kept must be rebuilt. A null at any level of the response gives an empty set, an
 * empty map or version 0 instead of an error.
 */
package com.huawei.browser.homepage;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.huawei.browser.configserver.model.homepagetab.HomePageTabBody;
import com.huawei.browser.configserver.model.homepagetab.HomePageTabDetailInfo;
import com.huawei.browser.configserver.model.homepagetab.HomePageTabImageInfo;
import com.huawei.browser.configserver.model.homepagetab.HomePageTabInfo;
import com.huawei.browser.configserver.model.homepagetab.HomePageTabInfoData;
import com.huawei.browser.configserver.model.homepagetab.HomePageTabResponse;
import com.huawei.browser.log.Logger;
import com.huawei.browser.tabpage.icon.TabPageIcon;
import com.huawei.browser.tabpage.icon.TabPageIconInfo;
import com.huawei.browser.HomePageTabInfoManager;
import com.huawei.browser.tabpage.TabPageDataUtils;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * HomePageCfgUpdateUtil
 *
 */
public class HomePageCfgUpdateUtil {
    private static final String TAG = "HomePageCfgUpdateUtil";
    public static final long DEFAULT_VERSION = 0;

    /**
     * 检查TabPageConfig是否可用
     *
     * @param config config
     * @return boolean
     */
    public static boolean isResponseAvailable(@Nullable HomePageTabResponse config) {
        // A null config or one without pages gives an empty set, so the answer is false.
        Set<String> pageNames = getPageNames(config);
        return checkAvailable(pageNames);
    }

    /**
     *  检查可用
     * @param pageNames pageNames
     * @return 是否可用
     */
    public static boolean checkAvailable(Set<String> pageNames) {
        Logger.infoLog(TAG, "checkAvailable: size=" + pageNames.size());
        // Names come as a set, so duplicates count once. Example: {newsfeedPage, usercenterPage,
        // a, b} gives true, {newsfeedPage, usercenterPage, a} gives false for size 3, and five
        // names without usercenterPage give false.
        if (!pageNames.contains("newsfeedPage")
                || !pageNames.contains("usercenterPage")) {
            Logger.infoLog(TAG, "checkAvailable: missing mandatory page");
            return false;
        }
        return pageNames.size() >= 4;
    }

    /**
     * 是否包含页签
     *
     * @param pageName     page name
     * @param tabPageInfos tab page infos
     * @return boolean 是否包含
     */
    public static boolean containsPage(@Nullable String pageName, @Nullable List<HomePageTabInfo> tabPageInfos) {
        // A null or empty name and a null list both give false; otherwise an entry must carry
        // exactly the same page name.
        return !TextUtils.isEmpty(pageName)
                && tabPageInfos != null
                && tabPageInfos.stream().anyMatch(info -> isSamePageName(pageName, info));
    }

    /**
     * An empty or null name returns an empty string without asking HomePageTabInfoManager.
     */
    public static String getPageUrl(@Nullable String pageName) {
        if (pageName == null || pageName.length() == 0) {
            return "";
        }
        return HomePageTabInfoManager.getInstance().getPageUrl(pageName);
    }

    /**
     * 图标转化
     *
     * @param config           config
     * @param currentTimeMills currentTimeMills
     * @return {@link Map<String, TabPageIconInfo>}
     */
    public static Map<String, TabPageIconInfo> buildTabIconMap(@Nullable HomePageTabResponse config,
                                                               long currentTimeMills) {
        // A new mutable map is returned on every path, empty when the config, its body or its page
        // list is missing or empty.
        Map<String, TabPageIconInfo> result = new HashMap<>();
        if (config == null) {
            return result;
        }
        HomePageTabBody body = config.getBody();
        if (body == null) {
            return result;
        }
        List<HomePageTabInfo> infos = body.getPageInfos();
        if (infos == null || infos.isEmpty()) {
            return result;
        }
        // Both lookups are built once from the body and shared by every page; the time argument is
        // used only to pass on to getPageIconTypeMap.
        Map<String, Integer> iconTypeMap =
            TabPageDataUtils.getPageIconTypeMap(body, currentTimeMills);
        Map<String, HomePageTabImageInfo> atmosphereMap = TabPageDataUtils.getAtmosphereIconMap(body);
        // Invalid pages are skipped, and putTabIcon also leaves out a page whose icon info comes
        // back null.
        infos.stream()
            .filter(HomePageCfgUpdateUtil::isValidPage)
            .forEach(info -> putTabIcon(iconTypeMap, atmosphereMap, result, info));
        return result;
    }

    public static Set<String> getPageNames(@Nullable HomePageTabResponse config) {
        // The chain stops at the first null level and falls back to a new empty HashSet, so
        // callers never receive null.
        return Optional.ofNullable(config)
                .map(HomePageTabResponse::getBody)
                .map(HomePageTabBody::getPageInfos)
                .map(HomePageCfgUpdateUtil::collectValidPageNames)
                .orElse(new HashSet<>());
    }

    public static long getVersion(@Nullable HomePageTabResponse config) {
        // A missing config or body gives version 0, the same value callers get for a config
        // without a version.
        return Optional.ofNullable(config).map(HomePageTabResponse::getBody).map(HomePageTabBody::getVersion)
                .orElse(0L);
    }

    private static boolean isSamePageName(String pageName, HomePageTabInfo tabInfo) {
        return StringUtils.equals(pageName, tabInfo.getPageName());
    }

    /**
     * Names in PAGE_NAMES are valid with no detail info. Any other page needs data whose
     * detail info reports valid. A missing level counts as invalid.
     */
    public static boolean isValidPage(HomePageTabInfo tabInfo) {
        if (tabInfo == null) {
            return false;
        }
        // A name listed in PAGE_NAMES passes even when the page has no data at all.
        if (HomePageTabInfoManager.PAGE_NAMES.contains(tabInfo.getPageName())) {
            return true;
        }
        return Optional.ofNullable(tabInfo.getData())
            .map(HomePageTabInfoData::getDetailInfo)
            .map(HomePageTabDetailInfo::isValid)
            .orElse(Boolean.FALSE);
    }

    private static void putTabIcon(Map<String, Integer> iconTypeMap,
            Map<String, HomePageTabImageInfo> atmosphereMap, Map<String, TabPageIconInfo> result,
            HomePageTabInfo info) {
        TabPageIconInfo tabPageIconInfo =
            TabPageDataUtils.buildTabPageIconInfo(info, iconTypeMap, atmosphereMap);
        if (tabPageIconInfo != null) {
            // Keyed by page name, so a later page with the same name replaces the earlier entry.
            result.put(info.getPageName(), tabPageIconInfo);
        }
    }

    private static Set<String> collectValidPageNames(List<HomePageTabInfo> pageInfos) {
        return pageInfos.stream()
                .filter(HomePageCfgUpdateUtil::isValidPage)
                .map(HomePageTabInfo::getPageName)
                .collect(Collectors.toSet());
    }

    /**
     * url是否更新
     *
     * @param pageName 页签名称
     * @param oldUrl 老的url
     * @param newUrl 新的url
     * @return 是否更新
     */
    public static boolean isUrlChanged(@Nullable String pageName, @Nullable String oldUrl,
                                       @Nullable String newUrl) {
        // The user center tab always counts as changed and the news feed tab never does, whatever
        // their URLs. For other pages a missing URL on either side counts as changed. Example: "a"
        // and "a" give false, "a" and "b" give true, empty and "a" give true, and two empty URLs
        // also give true.
        if (StringUtils.equals("usercenterPage", pageName)) {
            return true;
        }
        if (StringUtils.equals("newsfeedPage", pageName)) {
            return false;
        }
        if (TextUtils.isEmpty(oldUrl) || TextUtils.isEmpty(newUrl)) {
            return true;
        }
        return !TextUtils.equals(oldUrl, newUrl);
    }
}
