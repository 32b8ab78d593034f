package com.huawei.browser.cache;

import androidx.annotation.Nullable;

import com.huawei.browser.configserver.model.HomePageResponse;
import com.huawei.browser.event.BrowserDispatcher;
import com.huawei.browser.log.Logger;
import com.huawei.browser.ntp.NtpShortcutUtils;
import com.huawei.browser.utils.AppContextHolder;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.persistance.BaseSpManager;

import java.util.Map;
import java.util.Set;

/** 版权风险的图标地址缓存类 */
public class CopyrightRiskIconCache {

    private static final String TAG = "CopyrightRiskIconCache";

    private static final String SP_NAME = "copyright_risk_icon_cache";

    /**
     * The store is pruned only when its entry count is above this limit: 500 entries are left
     * alone, and 501 trigger removal.
     */
    private static final int MAX_COUNT = 500;

    private final BaseSpManager spManager;

    private CopyrightRiskIconCache() {
        spManager = new BaseSpManager(AppContextHolder.getAppContext(), SP_NAME);
    }

    /**
     * Removes every stored key that is absent from urls. A null map or null set leaves the store
     * untouched.
     */
    private void removeStaleUrls(Map<String, ?> spAllMap, Set<String> urls) {
        if (spAllMap == null || urls == null) {
            return;
        }

        for (Map.Entry<String, ?> spCacheEntry : spAllMap.entrySet()) {
            if (!urls.contains(spCacheEntry.getKey())) {
                spManager.remove(spCacheEntry.getKey());
            }
        }
    }

    /**
     * Volatile so the double-checked getInstance publishes only a fully constructed object.
     */
    @Nullable private static volatile CopyrightRiskIconCache instance;

    /**
     * 获取版权风险图标缓存的单例实例
     *
     * @return 单例实例
     */
    public static CopyrightRiskIconCache getInstance() {
        if (instance == null) {
            synchronized (CopyrightRiskIconCache.class) {
                if (instance == null) {
                    instance = new CopyrightRiskIconCache();
                }
            }
        }
        return instance;
    }

    /**
     * 获取版权风险图标地址
     *
     * @param siteUrl 版权风险网站的地址
     * @param defaultUrl 默认版权风险图标地址
     * @return 缓存中有图标地址则返回该地址，否则返回默认的地址
     */
    @Nullable
    public String getIconUrl(@Nullable String siteUrl, @Nullable String defaultUrl) {
        // An empty placeholder written by initCache also falls back to defaultUrl.
        String iconUrl = spManager.getString(siteUrl, null);
        // 如果iconUrl为空，则返回defaultUrl；否则返回iconUrl
        return StringUtils.isEmpty(iconUrl) ? defaultUrl : iconUrl;
    }

    /**
     * A null or empty URL set returns before any write or pruning.
     */
    void initCache(HomePageResponse response) {
        Logger.infoLog(TAG, "initCopyrightRiskIconCache");
        Set<String> copyrightRiskUrls = NtpShortcutUtils.getUrlSet(response);

        if (copyrightRiskUrls == null || copyrightRiskUrls.isEmpty()) {
            return;
        }

        // 遍历 urls 集合
        for (String url : copyrightRiskUrls) {
            // 如果当前 url 尚未存在于 spManager 中，则向 spManager 添加此 url
            if (!spManager.contains(url)) {
                // Only a missing key gets a placeholder, so an icon URL already stored for that
                // site is kept.
                spManager.putString(url, "");
            }
        }

        Map<String, ?> spAllMap = spManager.getAll();
        // 缓存条数大于MAX_COUNT时，进行清理。
        if (spAllMap != null && spAllMap.entrySet().size() > MAX_COUNT) {
            Logger.infoLog(TAG, "cache size is bigger than max_count, clear");
            removeStaleUrls(spAllMap, copyrightRiskUrls);
        }
    }

    /**
     * 存储版权风险URL.
     *
     * @param siteUrl URL
     * @param iconUrl icon URL
     */
    public void setIconUrl(@Nullable String siteUrl, String iconUrl) {
        // A null or empty site URL, or an empty icon URL, returns without writing or sending
        // anything.
        if (siteUrl == null || StringUtils.isEmpty(siteUrl) || StringUtils.isEmpty(iconUrl)) {
            Logger.warnLog(TAG, "setIconUrl: url or iconUrl is null");
            return;
        }
        String spStoredUrl = spManager.getString(siteUrl, null);
        // An unchanged value ends the call early, so there is no write and no event.
        if (iconUrl.equals(spStoredUrl)) {
            return;
        }
        spManager.putString(siteUrl, iconUrl);
        // The event is sent only after the new value has been stored.
        BrowserDispatcher.getInstance()
                .send(25, siteUrl);
    }
}
