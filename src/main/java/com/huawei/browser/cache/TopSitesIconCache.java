package com.huawei.browser.cache;

import androidx.annotation.Nullable;

import com.huawei.browser.configserver.model.TopSites;
import com.huawei.browser.log.Logger;
import com.huawei.browser.utils.UrlUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.secure.android.common.webview.UriUtil;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * TOP N site 图标缓存，结合配置中的TopSites图标地址，域名配置使用。
 *
 */
public class TopSitesIconCache {
    private static final String TAG = "TopSitesIconCache";

    private static final String MOBILE_PREFIX = "m.";

    private static final String WWW_PREFIX = "www.";

    private static final String DOMAIN_KEY = "TopNSiteIconDomain";

    @Nullable
    private static volatile TopSitesIconCache instance;

    // Map 中存储的是由host -> iconUrl的映射关系，如www.baidu.com -> /public/xxx
    // iconUrl 为相对路径时，需要与自建cdn的域名结合使用
    private static ConcurrentMap<String, String> iconUrlByHost = new ConcurrentHashMap<>();

    private String resolveIconUrl(String iconUrl) {
        if (StringUtils.isEmpty(iconUrl)) {
            return iconUrl;
        }

        // 绝对地址直接使用
        if (UrlUtils.isAbsoluteUrl(iconUrl)) {
            return iconUrl;
        }

        // 域名拼接
        String domain = BrowserSelfCfgCache.getInstance().getCachedConfigValue(DOMAIN_KEY);
        if (StringUtils.isEmpty(domain)) {
            Logger.warnLog(TAG, "TopNSiteIconDomain is not found");
            return "";
        }

        if (!iconUrl.startsWith("/")) {
            iconUrl = "/" + iconUrl;
        }

        if (domain.endsWith("/")) {
            domain = domain.substring(0, domain.length() - 1);
        }
        return domain + iconUrl;
    }

    private String getIconUrlForHost(String host) {
        // 1、先从精确URL获取
        String iconUrl = "";
        if (iconUrlByHost.get(host) != null) {
            iconUrl = iconUrlByHost.get(host);
        }

        // An exact match is resolved and returned even when resolving gives "". The prefixed forms
        // are tried only when the exact host has no entry.
        if (StringUtils.isNotEmpty(iconUrl)) {
            return resolveIconUrl(iconUrl);
        }

        // 2、取主域名后尝试m前缀查找一次
        String base = UrlUtils.findSld(host);
        String mHost = MOBILE_PREFIX + base;
        iconUrl = "";
        if (iconUrlByHost.get(mHost) != null) {
            iconUrl = iconUrlByHost.get(mHost);
        }

        String resolvedUrl = StringUtils.isNotEmpty(iconUrl) ? resolveIconUrl(iconUrl) : "";

        // 3、尝试www前缀查找一次
        if (StringUtils.isEmpty(resolvedUrl, true)) {
            String wwwHost = WWW_PREFIX + base;
            iconUrl = "";
            if (iconUrlByHost.get(wwwHost) != null) {
                iconUrl = iconUrlByHost.get(wwwHost);
            }

            return StringUtils.isNotEmpty(iconUrl) ? resolveIconUrl(iconUrl) : "";
        }

        return resolvedUrl;
    }

    /**
     * 获取当前实例
     *
     * @return TopSitesIconCache 实例
     */
    public static TopSitesIconCache getInstance() {
        if (instance == null) {
            synchronized (TopSitesIconCache.class) {
                if (instance == null) {
                    instance = new TopSitesIconCache();
                }
            }
        }
        return instance;
    }

    /**
     * 获取图标的url
     *
     * @param siteUrl 网页URL
     * @return String 图标URL
     */
    public String getIconUrl(@Nullable String siteUrl) {
        // A URL with no parsable host gives "" without touching the map.
        String host = UriUtil.getHostByURI(siteUrl);
        if (StringUtils.isEmpty(host)) {
            Logger.infoLog(TAG, "The host of site url is empty, can not get icon url.");
            return "";
        }

        return getIconUrlForHost(host);
    }

    /**
     * 初始化站点图标url
     *
     * @param topSitesList 从配置中心获取的应用列表
     */
    public synchronized void initCache(@Nullable List<TopSites> topSitesList) {
        Logger.infoLog(TAG, "initCache begin");
        // Cleared first, so a null or empty list leaves no icons rather than the old ones.
        iconUrlByHost.clear();
        if (topSitesList == null || ListUtil.isEmpty(topSitesList)) {
            Logger.warnLog(TAG, "topSitesList is null or empty");
            return;
        }

        Logger.infoLog(TAG, "initCache total sites: " + topSitesList.size());
        int processed = 0;
        // A later entry with the same host overwrites an earlier one.
        for (TopSites topSites : topSitesList) {
            // 过滤无法解析host的URL
            String host = UriUtil.getHostByURI(topSites.getUrl());
            if (StringUtils.isEmpty(host)) {
                Logger.logInfoWithUrl(TAG, "Wrong url found: ", topSites.getUrl());
                continue;
            }

            String iconUrl = topSites.getIconUrl();
            if (StringUtils.isEmpty(iconUrl)) {
                Logger.debugLog(TAG, "no icon url found: " + topSites.getUrl());
                continue;
            }

            // 已经保证host合法性，可以放心插入
            ++processed;
            iconUrlByHost.put(host, iconUrl);
        }
        Logger.infoLog(TAG, "initCache end" + ", processed sites: " + processed);
    }
}
