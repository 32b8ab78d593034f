/*
 * Static helpers that turn page names and URL strings into HomeTabPageUrl or HomePageUri objects
 * and answer questions about them. parseUri is the single entry point: URLs that UrlUtils treats
 * as home-tab-page URLs go to HomeTabPageUrl's parser, and all others go to HomePageUri.parse.
 * Every query helper parses the string again on each call, and a URL that fails to parse yields
 * null, "" or false.
 */
package com.huawei.browser.tabpage;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.browser.utils.UrlUtils;
import com.huawei.hicloud.base.utils.StringUtils;

public class HomePageUriUtils {
    private static final String TAG = "HomePageUriUtils";

    /**
     * page转HomeTabPageUrl
     *
     * @param page 页面名称
     * @return HomeTabPageUrl
     */
    @NonNull
    public static HomeTabPageUrl fromPage(@Nullable String page) {
        if (StringUtils.equals(page, "newsfeedPage")) {
            return createNewsFeedPage();
        } else {
            return new HomeTabPageUrl(page, "", "", "");
        }
    }

    /**
     * 创建feeds页
     *
     * @return feeds页的HomeTabPageUrl
     */
    @NonNull
    public static HomeTabPageUrl createNewsFeedPage() {
        return new HomeTabPageUrl(
            "newsfeedPage",
            HomeTabPageConstants.Status.FEEDS_HOMEPAGE.getStatus(),
            "",
            "");
    }

    /**
     * HomePageUri转HomeTabPageUrl
     *
     * @param homePageUri 待转换的HomePageUri
     * @return HomeTabPageUrl
     */
    @NonNull
    public static HomeTabPageUrl toHomeTabPageUrl(@NonNull HomePageUri homePageUri) {
        if (homePageUri instanceof HomeTabPageUrl) {
            return (HomeTabPageUrl) homePageUri;
        } else {
            return new HomeTabPageUrl(
                "newsfeedPage", homePageUri.getStatus(), homePageUri.channel, "");
        }
    }

    /**
     * 解析HomeTabPageUrl
     *
     * @param url 链接地址
     * @return 解析结果，无法解析时返回null
     */
    @Nullable
    public static HomeTabPageUrl parseHomeTabPage(@Nullable String url) {
        HomePageUri homePageUri = parseUri(url);
        if (homePageUri == null) {
            return null;
        } else {
            return toHomeTabPageUrl(homePageUri);
        }
    }

    /**
     * 获取频道名称
     *
     * @return 返回频道名称
     */
    public static String getChannel(String url) {
        HomePageUri homePageUri = parseUri(url);
        if (homePageUri != null) {
            return homePageUri.getChannel();
        } else {
            return "";
        }
    }

    /**
     * 判断是否浏览器主页
     *
     * @param url 地址
     * @return 是否
     */
    public static boolean isBrowserHomepage(@Nullable String url) {
        HomePageUri homePageUri = parseUri(url);
        return homePageUri != null && homePageUri.isBrowserHomepage();
    }

    /**
     * 判断是否feeds页面
     *
     * @param url 地址
     * @return 是否
     */
    public static boolean isFeedsHomepage(@Nullable String url) {
        HomePageUri homePageUri = parseUri(url);
        return homePageUri != null && homePageUri.isFeedsHomepage();
    }

    /**
     * 判断是否feedstab
     *
     * @param url 链接地址
     * @return 是否
     */
    public static boolean isFeedsTab(@Nullable String url) {
        HomePageUri homePageUri = parseUri(url);
        return homePageUri != null && homePageUri.isFeedsTab();
    }

    /**
     * 解析Uri，如果是TabPage协议，则返回HomeTabPageUrl，否则返回HomePageUri
     *
     * @param url 链接地址
     * @return 解析结果，无法解析时返回null
     */
    @Nullable
    public static HomePageUri parseUri(@Nullable String url) {
        // The home-tab-page check alone decides which parser runs, so a URL that the chosen parser
        // rejects yields null.
        return UrlUtils.isHomeTabPageUrl(url)
            ? HomeTabPageUrl.parseHomeTabPageUrl(url)
            : HomePageUri.parse(url);
    }
}
