package com.huawei.browser.tabpage;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.framework.utils.UriUtils;

import java.util.HashMap;
import java.util.Map;

public class HomePageUri {
    private static final String TAG = "HomePageUri";

    /**
     * channelid
     */
    public static final String CHANNEL_ID = "channelid";

    /**
     * Set only from an autosubscribe query value of exactly "1"; any other value, or no such key,
     * leaves it false.
     */
    protected boolean autoSubscribe = false;

    @Nullable
    protected String url;
    @Nullable
    protected String status;
    @Nullable
    protected String channel;

    protected HomePageUri() {}

    protected HomePageUri(String url) {
        this.url = url;
    }

    /**
     * Splits the query on & and then on =, keeping only pairs that have both key and value.
     * Example: "status=a&flag&channel=b=c" gives {status=a, channel=b}, because "flag" has no
     * value and text after a second = is dropped. A later duplicate key overwrites an earlier one;
     * null is returned when there is no query.
     */
    @Nullable
    protected static Map<String, String> parseQueryParams(String url) {
        Uri uri = Uri.parse(url);
        String queryStr = UriUtils.getQuery(uri);
        if (TextUtils.isEmpty(queryStr)) {
            return null;
        }

        Map<String, String> queryMaps = new HashMap<>();

        String[] queryParams = queryStr.split("&");
        for (String queryParam : queryParams) {
            String[] queryParamMap = queryParam.split("=");
            if (queryParamMap.length >= 2) {
                queryMaps.put(queryParamMap[0], queryParamMap[1]);
            }
        }
        return queryMaps;
    }

    /**
     * constructor by parse url
     *
     * @param url it need startWith hwwebview://newtab
     */
    @Nullable
    public static HomePageUri parse(@Nullable String url) {
        if (url == null || TextUtils.isEmpty(url)) {
            Logger.infoLog(TAG, "url is null");
            return null;
        }
        // Anything without the newtab prefix is rejected before the finer check in UrlUtils.
        if (!url.startsWith("hwwebview://newtab")) {
            if (Logger.isDebugEnabled()) {
                Logger.debugLog(TAG, "url is not StartWithHomePrefix");
            }
            return null;
        }

        if (UrlUtils.isNotHomePageUrl(url)) {
            Logger.debugLog(TAG, "url is not homepage url");
            return null;
        }

        HomePageUri homePageUri = new HomePageUri(url);
        // The feeds path prefix wins outright: query parameters are not read, so channel stays
        // null and autoSubscribe stays false.
        if (url.startsWith("hwwebview://newtab/newsfeed/homepage")) {
            homePageUri.status = HomeTabPageConstants.Status.FEEDS_HOMEPAGE.getStatus();
            return homePageUri;
        }

        Map<String, String> queryMaps = parseQueryParams(url);
        // A home URL with no usable parameters means the plain browser home page.
        if (queryMaps == null || queryMaps.isEmpty()) {
            homePageUri.status = HomeTabPageConstants.Status.BROWSER_HOMEPAGE.getStatus();
            return homePageUri;
        }

        // HashMap has no fixed iteration order, so when both status and channelid appear, either
        // may set status last; channel and channelid likewise both write channel.
        for (Map.Entry<String, String> entry : queryMaps.entrySet()) {
            switch (entry.getKey()) {
                case HomeTabPageConstants.STATUS:
                    homePageUri.status = entry.getValue();
                    break;
                case HomeTabPageConstants.CHANNEL:
                    homePageUri.channel = entry.getValue();
                    break;
                case HomePageUri.CHANNEL_ID:
                    homePageUri.channel = entry.getValue();
                    homePageUri.status = HomeTabPageConstants.Status.FEEDS_HOMEPAGE.getStatus();
                    break;

                case "autosubscribe":
                    homePageUri.autoSubscribe =
                        StringUtils.equals(entry.getValue(), "1");
                    break;

                default:
                    Logger.infoLog(TAG, "unknown key " + entry.getKey());
                    break;
            }
        }
        return homePageUri;
    }

    /**
     * Adds & only between parameters, so the first pair never gets a leading separator.
     */
    protected final void appendSeparator(@NonNull StringBuilder builder) {
        if (builder.length() > 0) {
            builder.append("&");
        }
    }

    /**
     * Delegates to isFeedsHomepage, so only status is checked.
     */
    public boolean isFeedsTab() {
        return isFeedsHomepage();
    }

    /**
     * Never null; a missing or empty channel becomes "".
     */
    public String getChannel() {
        return (null == channel || StringUtils.isEmpty(channel)) ? "" : channel;
    }

    public String getStatus() {
        return (null == status || StringUtils.isEmpty(status)) ? "" : status;
    }

    @Nullable
    public String getUrl() {
        return url;
    }

    public boolean isAutoSubscribe() {
        return autoSubscribe;
    }

    /**
     * 判断是否进入浏览器主页
     */
    public boolean isBrowserHomepage() {
        // equals is called on the constant, so a null status gives false instead of throwing.
        return HomeTabPageConstants.Status.BROWSER_HOMEPAGE.getStatus().equals(status);
    }

    /**
     * 判断是否进入feeds主页
     */
    public boolean isFeedsHomepage() {
        return HomeTabPageConstants.Status.FEEDS_HOMEPAGE.getStatus().equals(status);
    }

    /**
     * construct urL with status and channel, channel can be null
     *
     * @param status  homepage status, eg:
     *                {@link HomeTabPageConstants.Status}
     * @param channel channel
     */
    @UiThread
    public HomePageUri(@Nullable String status, @Nullable String channel) {
        this.status = status;
        this.channel = channel;

        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(status)) {
            sb.append(HomeTabPageConstants.STATUS).append("=").append(status);
        }

        if (!TextUtils.isEmpty(channel)) {
            appendSeparator(sb);
            sb.append(HomeTabPageConstants.CHANNEL).append("=").append(channel);
        }
        String urlStr;
        if (sb.length() > 0) {
            urlStr = "hwwebview://newtab" + "?" + sb.toString();
        } else {
            urlStr = "hwwebview://newtab" + "/";
        }
        this.url = UrlUtils.fixupUrl(urlStr);
    }
}
