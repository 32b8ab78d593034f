package com.huawei.browser;

import androidx.annotation.Nullable;

import com.huawei.browser.cache.CopyrightRiskIconCache;
import com.huawei.browser.history.FaviconProvider;
import com.huawei.browser.log.Logger;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.Promise;
import com.huawei.hisurf.webview.WebAppManager;

/**
 * 风险小图标储存管理类
 */
public class CopyrightRiskIconManager {
    private static final String logTag = "CopyrightRiskIconManager";

    @Nullable
    private static volatile CopyrightRiskIconManager instance;

    @Nullable
    private String siteUrl;
    /**
     * Both flags start false, so no icon update happens until a caller turns the update flag on.
     */
    private boolean loadFromRiskIconUrl = false;
    private boolean shouldUpdateRiskIconUrl = false;

    private CopyrightRiskIconManager() {
    }

    /**
     * 获取实例
     *
     * @return CopyrightRiskIconManager实例
     */
    public static CopyrightRiskIconManager getInstance() {
        // The first check skips the lock once the instance exists; the second check inside the
        // lock stops two racing threads from each creating one.
        if (instance == null) {
            synchronized (CopyrightRiskIconManager.class) {
                if (instance == null) {
                    instance = new CopyrightRiskIconManager();
                }
            }
        }
        return instance;
    }

    /**
     * A null result or an empty string is dropped, so an earlier cached icon URL for the site is
     * never overwritten with nothing; the result object is cast to String.
     */
    private static void cacheIconUrl(String siteUrl, Promise.Result result) {
        if (result == null || StringUtils.isEmpty((String) result.getResult())) {
            return;
        }
        CopyrightRiskIconCache.getInstance().setIconUrl(siteUrl, (String) result.getResult());
    }

    /**
     * 获取当前域名
     *
     * @return 当前域名
     */
    @Nullable
    public String getSiteUrl() {
        return siteUrl;
    }

    /**
     * 标记是否加载过小图标
     *
     * @return boolean
     */
    public boolean isLoadFromRiskIconUrl() {
        return loadFromRiskIconUrl;
    }

    /**
     * 标记是否需要更新风险小图标
     *
     * @return boolean
     */
    public boolean isShouldUpdateRiskIconUrl() {
        return shouldUpdateRiskIconUrl;
    }

    /**
     * 标记是否加载过风险小图标
     *
     * @param loadFromRiskIconUrl boolean标识
     */
    public void setLoadFromRiskIconUrl(boolean loadFromRiskIconUrl) {
        this.loadFromRiskIconUrl = loadFromRiskIconUrl;
    }

    /**
     * 标记是否需要更新风险小图标
     *
     * @param shouldUpdateRiskIconUrl boolean标识
     */
    public void setShouldUpdateRiskIconUrl(boolean shouldUpdateRiskIconUrl) {
        this.shouldUpdateRiskIconUrl = shouldUpdateRiskIconUrl;
    }

    /**
     * 储存当前域名
     *
     * @param url 当前域名
     */
    public void setSiteUrl(@Nullable String url) {
        siteUrl = url;
    }

    /**
     * 更新URL对应的风险小图标
     *
     * @param firstIconUrl    第一个小图标
     * @param webappManagerAppInfo  副图标
     */
    public void updateCopyrightRiskIcon(@Nullable String firstIconUrl, @Nullable WebAppManager.AppInfo webappManagerAppInfo) {
        if (!isShouldUpdateRiskIconUrl()) {
            Logger.debugLog(logTag, "don't need update copyright risk icon");
            return;
        }

        Logger.debugLog(logTag, "updateCopyRightRiskIcon");
        // Copied into a local so the lambda caches under the URL current at call time, even if
        // setSiteUrl changes the field before the async lookup finishes.
        String siteUrl = getSiteUrl();
        if (StringUtils.isEmpty(siteUrl)) {
            Logger.warnLog(logTag, "url is empty");
            return;
        }
        // Without app info only the first icon URL is offered to the provider, and the second is
        // passed as null.
        String secondIconUrl = webappManagerAppInfo != null ? webappManagerAppInfo.iconUrl : null;
        FaviconProvider.getInstance()
            .getFaviconUrlAsync(siteUrl, firstIconUrl, secondIconUrl)
            .thenAccept(result -> cacheIconUrl(siteUrl, result));
    }
}
