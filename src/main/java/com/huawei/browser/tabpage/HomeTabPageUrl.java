package com.huawei.browser.tabpage;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.huawei.browser.PersonalCenterFastAppManager;
import com.huawei.browser.HomePageTabInfoManager;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.Map;

public final class HomeTabPageUrl extends HomePageUri {
    private static final String TAG = "HomeTabPageUrl";

    /**
     * home page
     */
    @Nullable
    private String page;

    /**
     * home page float window
     */
    @Nullable
    private String floatWindow;

    /**
     * Only stores the URL; the other fields stay null until parseHomeTabPageUrl fills them.
     */
    protected HomeTabPageUrl(String url) {
        super(url);
    }

    /**
     * construct urL with tabPage url
     *
     * @param url the url of the homepageTab.
     * @return the object of {@link HomePageUri}'s children
     */
    @Nullable
    public static HomeTabPageUrl parseHomeTabPageUrl(@Nullable String url) {
        if (url == null || !UrlUtils.isHomeTabPageUrl(url)) {
            Logger.infoLog(TAG, "url is not isHomeTabPageUrl");
            return null;
        }
        HomeTabPageUrl urlStr = new HomeTabPageUrl(url);

        Map<String, String> queryMaps = HomePageUri.parseQueryParams(url);
        // The page parameter must name a tab that HomePageTabInfoManager knows. Otherwise, or with
        // no query at all, the result falls back to the start page from
        // PersonalCenterFastAppManager with browser-homepage status, and all other parameters,
        // channel and floatWindow included, are ignored.
        if (queryMaps == null
            || queryMaps.isEmpty()
            || !HomePageTabInfoManager.getInstance()
                .hasTab(queryMaps.get(HomeTabPageConstants.PAGE))) {
            urlStr.page = PersonalCenterFastAppManager.getInstance().getStartPage();
            urlStr.status = HomeTabPageConstants.Status.BROWSER_HOMEPAGE.getStatus();
            return urlStr;
        }

        // Unknown keys are only logged; duplicate keys were already collapsed by parseQueryParams,
        // keeping the last value.
        for (Map.Entry<String, String> entry : queryMaps.entrySet()) {
            switch (entry.getKey()) {
                case HomeTabPageConstants.PAGE:
                    urlStr.page = entry.getValue();
                    break;
                case HomeTabPageConstants.STATUS:
                    urlStr.status = entry.getValue();
                    break;
                case HomeTabPageConstants.CHANNEL:
                    urlStr.channel = entry.getValue();
                    break;
                case HomeTabPageConstants.FLOAT_WINDOW:
                    urlStr.floatWindow = entry.getValue();
                    break;
                default:
                    Logger.infoLog(TAG, "unknown key " + entry.getKey());
                    break;
            }
        }

        return urlStr;
    }

    /**
     * Never null; an unset or empty float window becomes "".
     */
    public String getFloatWindow() {
        return (floatWindow == null || StringUtils.isEmpty(floatWindow)) ? "" : floatWindow;
    }

    public String getPage() {
        return (page == null || StringUtils.isEmpty(page)) ? "" : page;
    }

    /**
     * construct urL with page, status, channel and float window, each can be null
     *
     * @param pageId  home page
     * @param status  homepage status
     * @param channel channel
     * @param floatId float id
     */
    public HomeTabPageUrl(
        @Nullable String pageId,
        @Nullable String status,
        @Nullable String channel,
        @Nullable String floatId) {
        this.status = status;
        this.channel = channel;
        this.page = pageId;
        this.floatWindow = floatId;

        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(pageId)) {
            sb.append(HomeTabPageConstants.PAGE).append("=").append(pageId);
        }
        if (!TextUtils.isEmpty(status)) {
            appendSeparator(sb);
            sb.append(HomeTabPageConstants.STATUS).append("=").append(status);
        }

        if (!TextUtils.isEmpty(channel)) {
            appendSeparator(sb);
            sb.append(HomeTabPageConstants.CHANNEL).append("=").append(channel);
        }

        if (!TextUtils.isEmpty(floatId)) {
            appendSeparator(sb);
            sb.append(HomeTabPageConstants.FLOAT_WINDOW).append("=").append(floatId);
        }

        String urlStr;
        if (sb.length() > 0) {
            urlStr = "hwwebview://homepage" + "?" + sb.toString();
        } else {
            urlStr = "hwwebview://homepage";
        }
        url = UrlUtils.fixupUrl(urlStr);
    }
}
